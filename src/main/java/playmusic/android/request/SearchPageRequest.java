/*
 * Downloads a search results page with GET and streams its bytes through a StreamParser to produce
 * an Entity. Each StreamParser is built for this request's URL. Every request sends a fixed
 * browser User-Agent supplied by getHeaders. Parsing runs in parseNetworkResponse on Volley's
 * worker thread. Any failure becomes a ParseError for the error listener, and the in-memory byte
 * stream is closed in finally whether parsing succeeds or not.
 */
package playmusic.android.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import playmusic.android.entity.Entity;
import playmusic.android.parser.StreamParser;

public class SearchPageRequest extends Request<Entity> {
    static final String TAG = SearchPageRequest.class.getSimpleName();
    /**
     * Sent as the User-Agent header on every request this class makes.
     */
    private String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.57 Safari/537.36";

    private Response.Listener<Entity> listener;

    public SearchPageRequest(String url, Response.Listener<Entity> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<Entity> parseNetworkResponse(NetworkResponse networkResponse) {
        InputStream in = null;

        try {
            in = new ByteArrayInputStream(networkResponse.data);
            // The header charset is passed to the parser as-is, with no UTF-8 fallback applied
            // here.
            String charset = HttpHeaderParser.parseCharset(networkResponse.headers);
            // A new parser is built from the request URL for each response, so no parser state is
            // shared between requests.
            StreamParser streamParser = new StreamParser(getUrl());

            // The wall clock is used here, so the logged time is in milliseconds.
            long start = System.currentTimeMillis();
            Entity entity = streamParser.parse(in, charset);

            Log.d(TAG, "Parse time:" + (System.currentTimeMillis()-start) + " ms");

            return Response.success(entity, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (IOException e) {
            Log.w(TAG, "failed to parse xml", e);
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            Log.w(TAG, "failed to parse xml", e);
            return Response.error(new ParseError(e));
        } finally {
            // in stays null only if building the stream threw, as it does when
            // networkResponse.data is null.
            if (in != null) {
                try {
                    // Closing a ByteArrayInputStream has no effect, so an exception here is
                    // ignored.
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    protected void deliverResponse(Entity entity) {
        deliverEntity(entity);
    }

    protected void deliverEntity(Entity entity) {
        this.listener.onResponse(entity);
    }


    @Override
    public Map<String, String> getHeaders() {
        // Builds a new map on each call that holds only the User-Agent, so no other custom headers
        // are added.
        Map<String, String> header = new HashMap<String, String>();
        header.put("User-Agent", userAgent);
        return header;
    }
}
