/*
 * Turns the fragment's arguments into a POST body for the snapshot search API and returns it as a
 * JsonEntityRequest parsed by NicoSearchParser. An empty or missing query means the ranking, which
 * matches the music tag against tags_exact; any other query is searched in title, description and
 * tags. The duration, time and sort arguments become range filters and a sort field, and each page
 * starts at the offset the list passes in.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.app.ActionBar;
import com.android.volley.Request;
import com.app.resources.StringRes;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import playmusic.android.AppConfig;
import playmusic.android.parser.NicoSearchParser;
import playmusic.android.request.JsonEntityRequest;

/**
 * NicoNico's video lists, from its snapshot search API: the ranking (the most viewed videos of the music tag)
 * or a keyword search.
 */
public class RankingFragment extends VideoListFragment {

    public static final String USE_FRAGMENT = "useFragment";
    public static final String SET_TITLE = "setTitle";
    public static final String FROM_TOP_FRAGMENT = "fromTopFragment";

    private static final String MUSIC_TAG = "音楽";
    private static final String ISSUER = "playmusic";

    /** The ranking; the action bar shows its title when setTitle, unless shown in the top screen. */
    public static RankingFragment newInstance(boolean useFragment, boolean setTitle, boolean fromTopFragment) {
        RankingFragment fragment = new RankingFragment();
        // Ranking arguments hold no QUERY, so createRequest takes the ranking branch.
        fragment.setArguments(rankingArguments(useFragment, setTitle, fromTopFragment));
        return fragment;
    }

    /**
     * @param query keyword
     * @param sort relevance, published, viewCount or rating (null: most viewed)
     * @param duration short, middle, long or all (null: any)
     * @param time today, this_week, this_month or all_time (null: any)
     */
    public static RankingFragment newSearchInstance(String query, String sort, String duration, String time) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putString(QUERY, query);
        args.putString(ORDER_BY, sort);
        args.putString(DURATION, duration);
        args.putString(TIME, time);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the three flags that updateTitle reads. Arguments from newSearchInstance lack them, so
     * getBoolean yields false there and no title is set.
     */
    public static Bundle rankingArguments(boolean useFragment, boolean setTitle, boolean fromTopFragment) {
        Bundle args = new Bundle();
        args.putBoolean(USE_FRAGMENT, useFragment);
        args.putBoolean(SET_TITLE, setTitle);
        args.putBoolean(FROM_TOP_FRAGMENT, fromTopFragment);
        return args;
    }

    /** Shows the ranking title in the action bar as the arguments ask. */
    public static void updateTitle(VideoListFragment fragment) {
        Bundle args = fragment.getArguments();
        // The activity must be attached, since getSherlockActivity is dereferenced;
        // onActivityCreated satisfies this.
        ActionBar actionBar = fragment.getSherlockActivity().getSupportActionBar();
        // The title is set only with setTitle true and fromTopFragment false; fromTopFragment true
        // leaves the action bar untouched.
        if (args.getBoolean(SET_TITLE) && !args.getBoolean(FROM_TOP_FRAGMENT) && actionBar != null) {
            actionBar.setTitle(StringRes.menu_ranking);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateTitle(this);
    }

    @Override
    protected Request<?> createRequest(int offset) {
        Bundle args = getArguments();
        String query = args.getString(QUERY);
        // TextUtils.isEmpty treats null and an empty query alike, so both lead to the ranking.
        boolean ranking = TextUtils.isEmpty(query);

        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("query", ranking ? MUSIC_TAG : query);
        body.put("service", Arrays.asList("video"));
        body.put("search", ranking ? Arrays.asList("tags_exact") : Arrays.asList("title", "description", "tags"));
        body.put("join", Arrays.asList("cmsid", "title", "view_counter", "length_seconds", "thumbnail_url"));

        List<Object> filters = new ArrayList<Object>();
        String duration = args.getString(DURATION);
        // Duration buckets in seconds: short is up to 240, middle is 240 to 1200, and long is from
        // 1200. All, null or any other value adds no filter.
        if (DURATION_SHORT.equals(duration)) {
            filters.add(range("length_seconds", null, 4 * 60));
        } else if (DURATION_MIDDLE.equals(duration)) {
            filters.add(range("length_seconds", 4 * 60, 20 * 60));
        } else if (DURATION_LONG.equals(duration)) {
            filters.add(range("length_seconds", 20 * 60, null));
        }
        String time = args.getString(TIME);
        // Days back for the upload time: today is 1, this week 7 and this month 30. All time, null
        // or any other value gives 0 and no filter.
        int days = TODAY.equals(time) ? 1 : THIS_WEEK.equals(time) ? 7 : THIS_MONTH.equals(time) ? 30 : 0;
        if (days > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            // The long literal keeps the product in long arithmetic; for a week it is 7 ×
            // 86,400,000 = 604,800,000 ms before now. The result is formatted in Tokyo time as the
            // start_time lower bound.
            long from = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
            filters.add(range("start_time", format.format(new Date(from)), null));
        }
        // With no filter, the key is left out of the body rather than sent as an empty list.
        if (!filters.isEmpty()) {
            body.put("filters", filters);
        }

        String sort = args.getString(ORDER_BY);
        // Published sorts by start_time and rating by mylist_counter. Relevance, viewCount or null
        // all sort by view_counter, always descending.
        body.put("sort_by", SORT_PUBLISHED.equals(sort) ? "start_time"
                : SORT_RATING.equals(sort) ? "mylist_counter" : "view_counter");
        body.put("order", "desc");
        // The API's from is offset minus one, so an offset of 1 asks for hits from position 0,
        // DEFAULT_PAGE_SIZE at a time.
        body.put("from", offset - 1);
        body.put("size", DEFAULT_PAGE_SIZE);
        body.put("issuer", ISSUER);

        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);

        return new JsonEntityRequest(AppConfig.NICO_SEARCH_API_HOST + "/api/snapshot/", new JSONObject(body),
                this.responseListener, this.errorListener, new NicoSearchParser());
    }

    /**
     * Builds one range filter, leaving out any null bound; for example range("length_seconds",
     * null, 240) has only to: 240 and no lower end.
     */
    private static Map<String, Object> range(String field, Object from, Object to) {
        Map<String, Object> filter = new LinkedHashMap<String, Object>();
        filter.put("type", "range");
        filter.put("field", field);
        if (from != null) {
            filter.put("from", from);
        }
        if (to != null) {
            filter.put("to", to);
        }
        return filter;
    }
}
