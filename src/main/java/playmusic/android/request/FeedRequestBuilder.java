package playmusic.android.request;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;

import playmusic.android.AppConfig;
import playmusic.android.entity.Entity;

/**
 * Builds the request for one page of a GData (v2) Atom feed: a feed path under feeds/api ("videos", "channels",
 * "standardfeeds/[cc/]most_popular_Music"...) or, for "channelVideo", "related" and "upload", the feed URL given.
 */
public class FeedRequestBuilder implements RequestFactory {
    private static final int MAX_RESULTS = 25;

    private final String feed;
    private final Response.Listener<Entity> listener;
    private final Response.ErrorListener errorListener;

    private String feedUrl;
    private String query;
    private int startIndex = 1;
    private String orderBy;
    private String time;
    private Integer minDuration;
    private Integer maxDuration;

    public FeedRequestBuilder(String feed, Response.Listener<Entity> listener,
                              Response.ErrorListener errorListener) {
        this.feed = feed;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public FeedRequestBuilder setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
        return this;
    }

    public FeedRequestBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    /** 1-based index of the first entry of the page. */
    public FeedRequestBuilder setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    /** relevance, published, viewCount or rating. */
    public FeedRequestBuilder setOrderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** today, this_week, this_month or all_time. */
    public FeedRequestBuilder setTime(String time) {
        this.time = time;
        return this;
    }

    /** Seconds the videos must last more than; null for no bound. */
    public FeedRequestBuilder setMinDuration(Integer minDuration) {
        this.minDuration = minDuration;
        return this;
    }

    /** Seconds the videos must last less than; null for no bound. */
    public FeedRequestBuilder setMaxDuration(Integer maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    @Override
    public XmlEntityRequest build() {
        Uri.Builder builder;
        if (feedUrl != null) {
            builder = Uri.parse(feedUrl).buildUpon();
        } else {
            builder = Uri.parse(AppConfig.YOUTUBE_GDATA_HOST + "/feeds/api/" + feed).buildUpon()
                    .appendQueryParameter("v", "2");
        }
        if (query != null) {
            builder.appendQueryParameter("q", query);
        }
        builder.appendQueryParameter("start-index", String.valueOf(startIndex));
        builder.appendQueryParameter("max-results", String.valueOf(MAX_RESULTS));
        if (orderBy != null) {
            builder.appendQueryParameter("orderby", orderBy);
        }
        if (time != null) {
            builder.appendQueryParameter("time", time);
        }
        if (minDuration != null) {
            builder.appendQueryParameter("min-duration", String.valueOf(minDuration));
        }
        if (maxDuration != null) {
            builder.appendQueryParameter("max-duration", String.valueOf(maxDuration));
        }
        return new XmlEntityRequest(Request.Method.GET, builder.build().toString(), listener, errorListener);
    }
}
