/*
 * Builds the GET request for a video search. setQuery and setStartIndex configure the builder and
 * return it for chaining. Then build or buildRequest assembles the query URL on the configured
 * search host and returns a SearchPageRequest wired to the listeners given at construction. A
 * non-empty query must be set before building.
 */
package playmusic.android.request;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;

import playmusic.android.AppConfig;
import playmusic.android.entity.Entity;

public class SearchRequestBuilder implements RequestFactory {
    private Response.Listener<Entity> listener;
    private Response.ErrorListener errorListener;

    private String query;
    /**
     * Sent as the num parameter, asking for 50 results per request.
     */
    private int resultCount = 50;
    /**
     * One-based index of the first wanted result; the default of 1 means the first result.
     */
    private int start = 1;

    public SearchRequestBuilder(Response.Listener<Entity> listener, Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public SearchRequestBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    public Request build() {
        return buildRequest();
    }

    public SearchPageRequest buildRequest() {
        Uri.Builder builder = Uri.parse(AppConfig.GOOGLE_SEARCH_HOST + "/search?").buildUpon();
        builder.appendQueryParameter("tbm", "vid");
        builder.appendQueryParameter("hl", "en");
        builder.appendQueryParameter("gbv", "1");

        // A null or empty query throws IllegalArgumentException, so no request is built without a
        // q parameter.
        if (!TextUtils.isEmpty(query)) {
            builder.appendQueryParameter("q", query);
        } else {
            throw new IllegalArgumentException("query is empty");
        }

        builder.appendQueryParameter("num", String.valueOf(resultCount));
        // start is 1-based; the "start" parameter is sent 0-based
        if (start > 1) {
            builder.appendQueryParameter("start", String.valueOf(start-1));
        }
        String url = builder.build().toString();
        Log.d(SearchPageRequest.TAG, "created url=" + url);
        return new SearchPageRequest(url, listener, errorListener);
    }

    public SearchRequestBuilder setStartIndex(int start) {
        this.start = start;
        return this;
    }
}
