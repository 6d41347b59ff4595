/*
 * Builds the Dailymotion API request for each page of a VideoListFragment, from either a stored
 * feed URL or search arguments turned into query parameters, and parses replies with
 * DailymotionParser. The factory methods only fill the argument Bundle. createRequest reads that
 * Bundle each time it is asked for the page at a 1-based offset. Every request gets the same field
 * list and paging parameters, and the activity's progress indicator is switched on as each request
 * is built. The response and error listeners come from the base class.
 */
package playmusic.android.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;

import playmusic.android.AppConfig;
import playmusic.android.parser.DailymotionParser;
import playmusic.android.request.EntityRequest;

/**
 * Dailymotion's video lists, from its data API: the videos of the music genre (searched by keyword, sorted),
 * or a feed URL's videos (an uploader's videos, a video's related videos).
 */
public class GenreFragment extends VideoListFragment {

    /**
     * Dailymotion channel that every search is limited to.
     */
    private static final String GENRE = "music";
    /**
     * Sent as the fields parameter, which limits each returned video to these properties.
     */
    private static final String FIELDS =
            "id,title,owner,owner.screenname,duration,thumbnail_url,views_total,created_time";

    /**
     * Searches the music genre.
     *
     * @param query keyword (null: all videos of the genre)
     * @param sort relevance, published, viewCount or rating (null: the site's order)
     * @param duration short, middle, long or all (null: any)
     * @param time today, this_week, this_month or all_time (null: any)
     */
    public static GenreFragment newSearchInstance(String query, String sort, String duration, String time) {
        GenreFragment fragment = new GenreFragment();
        Bundle args = new Bundle();
        args.putString(QUERY, query);
        args.putString(ORDER_BY, sort);
        args.putString(DURATION, duration);
        args.putString(TIME, time);
        fragment.setArguments(args);
        return fragment;
    }

    public static GenreFragment newFeedInstance(String feedUrl) {
        GenreFragment fragment = new GenreFragment();
        Bundle args = new Bundle();
        args.putString(FEED_LINK_URL, feedUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Feed instance with the MINI_LAYOUT flag added. getArguments is non-null here because
     * newFeedInstance has just set it.
     */
    public static GenreFragment newMiniFeedInstance(String feedUrl, boolean miniLayout) {
        GenreFragment fragment = newFeedInstance(feedUrl);
        fragment.getArguments().putBoolean(MINI_LAYOUT, miniLayout);
        return fragment;
    }

    @Override
    protected Request<?> createRequest(int offset) {
        // Full pages start at offsets 1, 1+size, 1+2*size and so on. Example with a page size of
        // 20: offset 41 passes, while offset 35 fails and returns null, so loading stops.
        if ((offset - 1) % DEFAULT_PAGE_SIZE != 0) {
            // the last page was short: there is no next page
            return null;
        }
        Bundle args = getArguments();
        Uri.Builder builder;
        // A feed URL takes priority over every search argument. An empty feed URL yields no
        // request at all.
        if (args.containsKey(FEED_LINK_URL)) {
            String feedUrl = args.getString(FEED_LINK_URL);
            if (TextUtils.isEmpty(feedUrl)) {
                return null;
            }
            // The feed URL keeps its own query string; the fields and paging parameters are
            // appended to it below.
            builder = Uri.parse(feedUrl).buildUpon();
        } else {
            builder = Uri.parse(AppConfig.DAILYMOTION_API_HOST + "/videos").buildUpon()
                    .appendQueryParameter("channel", GENRE);
            String query = args.getString(QUERY);
            if (!TextUtils.isEmpty(query)) {
                builder.appendQueryParameter("search", query);
            }
            String sort = args.getString(ORDER_BY);
            // Maps the app's sort names to the API's names. Any other value, including null, adds
            // no sort parameter.
            if (SORT_RELEVANCE.equals(sort)) {
                builder.appendQueryParameter("sort", "relevance");
            } else if (SORT_PUBLISHED.equals(sort)) {
                builder.appendQueryParameter("sort", "recent");
            } else if (SORT_VIEW_COUNT.equals(sort)) {
                builder.appendQueryParameter("sort", "visited");
            } else if (SORT_RATING.equals(sort)) {
                builder.appendQueryParameter("sort", "rated");
            }
            // minutes
            String duration = args.getString(DURATION);
            // Short means under 4 minutes, middle 4 to 20 and long over 20. "all" or null sends no
            // bound.
            if (DURATION_SHORT.equals(duration)) {
                builder.appendQueryParameter("shorter_than", "4");
            } else if (DURATION_MIDDLE.equals(duration)) {
                builder.appendQueryParameter("longer_than", "4").appendQueryParameter("shorter_than", "20");
            } else if (DURATION_LONG.equals(duration)) {
                builder.appendQueryParameter("longer_than", "20");
            }
            String time = args.getString(TIME);
            // Example: THIS_WEEK gives 7 days, so created_after is now minus 604800 seconds.
            // all_time or null give 0 and no date filter.
            int days = TODAY.equals(time) ? 1 : THIS_WEEK.equals(time) ? 7 : THIS_MONTH.equals(time) ? 30 : 0;
            if (days > 0) {
                // The millisecond clock is divided down to seconds, the unit created_after is sent
                // in.
                long now = System.currentTimeMillis() / 1000;
                builder.appendQueryParameter("created_after", String.valueOf(now - days * 24 * 60 * 60));
            }
        }
        // Page number from offset: offset 1 gives page 1, and offset 1+size gives page 2.
        builder.appendQueryParameter("fields", FIELDS)
                .appendQueryParameter("page", String.valueOf((offset - 1) / DEFAULT_PAGE_SIZE + 1))
                .appendQueryParameter("limit", String.valueOf(DEFAULT_PAGE_SIZE));

        // Switched on before the request is returned; nothing in this method switches it off.
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);

        return new EntityRequest(Request.Method.GET, builder.build().toString(), this.responseListener,
                this.errorListener, new DailymotionParser());
    }
}
