/*
 * Base fragment for paged video lists shown in a pull-to-refresh ListView; subclasses supply
 * createRequest for a given offset. onCreate builds the request queue, image loader and adapter,
 * optionally starts an ad ticker and a native ad, then calls refresh, which clears the adapter and
 * requests offset 1. Later pages come from loadMore through the last-item listener. The helper
 * listeners in this package hold this fragment and use its fields. The response listener fills the
 * adapter, advances nextOffset and calls updateVideoCacheStatus, which restarts loader 1 so that
 * CacheStatusLoaderCallbacks can mark cached videos.
 */
package playmusic.android.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMNative;
import com.inmobi.monetization.IMNativeListener;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import common.network.ImageMemoryCache;
import common.network.RequestQueueFactory;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.AppConfig;
import playmusic.android.entity.Entity;
import playmusic.android.entity.Video;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.util.ConfigUtil;
import playmusic.android.util.ads.AdTickerManager;
import playmusic.android.widget.VideoAdapter;

public abstract class VideoListFragment extends BaseFragment implements
        IMNativeListener {

    /**
     * Every feed request gets this tag so onDestroy can cancel all of them at once.
     */
    private static final String REQUEST_TAG = "YouTubeFeedRequest";

    public static final String TYPE = "type";
    public static final String QUERY = "query";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String ORDER_BY = "orderBy";
    public static final String DURATION = "duration";
    public static final String TIME = "time";
    public static final String CHANNEL_ID = "channelId";
    public static final String FEED_LINK_URL = "feedLinkUrl";
    public static final String SITE = "site";
    public static final String MINI_LAYOUT = "miniLayout";
    public static final String TITLE = "title";
    public static final String SHOW_AD_TICKER = "showAdTicker";

    /**
     * Values of the TYPE argument; VideoFeedResponseListener compares TYPE against
     * TYPE_SITE_SEARCH to pick its fallback paging step.
     */
    public static final int TYPE_ON_THE_WEB = 1;
    public static final int TYPE_MOST_POPULAR = 2;
    public static final int TYPE_SEARCH = 3;
    public static final int TYPE_CHANNEL = 4;
    public static final int TYPE_RELATED = 5;
    public static final int TYPE_UPLOADS = 6;
    public static final int TYPE_SITE_SEARCH = 7;

    public static final String SORT_RELEVANCE = "relevance";
    public static final String SORT_PUBLISHED = "published";
    public static final String SORT_VIEW_COUNT = "viewCount";
    public static final String SORT_RATING = "rating";

    public static final String TODAY = "today";
    public static final String THIS_WEEK = "this_week";
    public static final String THIS_MONTH = "this_month";
    public static final String ALL_TIME = "all_time";
    public static final String DURATION_SHORT = "short";
    public static final String DURATION_MIDDLE = "middle";
    public static final String DURATION_LONG = "long";
    public static final String DURATION_ALL = "all";

    static final String TAG = VideoListFragment.class.getSimpleName();

    /**
     * Fallback amounts added to nextOffset when a response reports no positive count.
     */
    protected static final int DEFAULT_PAGE_SIZE = 25;
    protected static final int SITE_SEARCH_PAGE_SIZE = 10;

    /**
     * The feed listeners toggle these two layouts; progressLayout starts visible and
     * searchResultLayout hidden until a response or an error arrives.
     */
    protected LinearLayout searchResultLayout;
    protected FrameLayout progressLayout;
    protected PullToRefreshListView listView;
    protected VideoAdapter adapter;
    protected RequestQueue requestQueue;
    protected ImageLoader imageLoader;

    private AdTickerManager adTicker;

    private TextView titleView;

    /**
     * Offset of the next page to request; it starts at 1, is reset by refresh, and grows in
     * VideoFeedResponseListener after each response.
     */
    protected int nextOffset = 1;

    /**
     * Set in setupNativeAds and replaced in onNativeRequestSucceeded; stays null when no native ad
     * id is configured.
     */
    private IMNative nativeAd;

    /**
     * Created once per fragment instance and attached again each time onCreateView builds a new
     * view.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new VideoListRefreshListener(this);
    private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new LastItemVisibleListener(this);
    private View.OnClickListener tagClickListener = new VideoTagClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener(
            this);
    protected Response.Listener<Entity> responseListener = new VideoFeedResponseListener(this);
    protected Response.ErrorListener errorListener = new VideoFeedErrorListener(this);
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new CacheStatusLoaderCallbacks(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: activity=" + getActivity());
        super.onCreate(savedInstanceState);
        this.requestQueue = RequestQueueFactory.newRequestQueue(getActivity(),
                AppConfig.REQUEST_CACHE_SIZE);
        this.imageLoader = new ImageLoader(this.requestQueue,
                new ImageMemoryCache());

        // MINI_LAYOUT selects the compact row layout; a missing key reads as false.
        int layoutResId = getArguments().getBoolean(MINI_LAYOUT) ? LayoutRes.element_video_item_mini
                : LayoutRes.element_video_item;
        this.adapter = new VideoAdapter(getActivity(), this.imageLoader,
                layoutResId);

        // The ad ticker requires ads to be enabled and SHOW_AD_TICKER, which defaults to true when
        // absent; otherwise adTicker stays null and each lifecycle hook below skips it.
        if (ConfigUtil.isAdEnabled(getActivity())
                && getArguments().getBoolean(SHOW_AD_TICKER, true)) {
            this.adTicker = new AdTickerManager(getActivity());
            this.adTicker.loadAd(getString(StringRes.adticker_id));
        }

        setupNativeAds();

        // The first page is requested here, once per instance, not on each new view.
        refresh();
    }

    private void setupNativeAds() {
        String nativeAdId = getString(StringRes.video_list_native_ad_id);
        Log.d(TAG, "setupNatieAds:nativeAdId=" + nativeAdId);
        // Native ads load only when the ad id resource is non-empty; onNativeRequestSucceeded
        // later passes the ad to the adapter.
        if (!TextUtils.isEmpty(nativeAdId)) {
            this.nativeAd = new IMNative(nativeAdId, this);
            Log.d(TAG, "setupNatieAds:loading ad");
            this.nativeAd.loadAd();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: activity=" + getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach: activity=" + getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        SherlockFragmentActivity sherlockFragmentActivity = getSherlockActivity();
        // Fails fast when there is no SherlockFragmentActivity, since the feed listeners use
        // getSherlockActivity for the progress indicator.
        if (activity == null || sherlockFragmentActivity == null) {
            throw new IllegalStateException("activity is null. activity="
                    + activity + "sherlockActivity="
                    + sherlockFragmentActivity);
        }

        View view = inflater.inflate(LayoutRes.fragment_video_list, container,
                false);
        this.searchResultLayout = (LinearLayout) view
                .findViewById(ViewIds.layout_search_result);
        // Starts in the loading state, with progress shown and results hidden, until a feed
        // listener swaps them.
        this.searchResultLayout.setVisibility(View.GONE);
        this.progressLayout = (FrameLayout) view
                .findViewById(ViewIds.layout_progress);
        this.progressLayout.setVisibility(View.VISIBLE);
        this.listView = (PullToRefreshListView) view
                .findViewById(ViewIds.listview);
        this.listView.setOnRefreshListener(this.refreshListener);
        this.listView.setOnLastItemVisibleListener(this.lastItemListener);
        this.listView.setAdapter(this.adapter);
        // The click listener goes on the inner ListView, so positions include its header views,
        // which VideoItemClickListener subtracts.
        this.listView.getRefreshableView()
                .setOnItemClickListener(this.itemClickListener);
        this.adapter.setTagClickListener(this.tagClickListener);

        this.titleView = (TextView) view.findViewById(ViewIds.text_title);
        // The title view is optional in the layout; when it is present, it is shown only for a
        // non-empty TITLE argument.
        if (this.titleView != null) {
            String title = getArguments().getString(TITLE);
            if (!TextUtils.isEmpty(title)) {
                this.titleView.setText(title);
                this.titleView.setVisibility(View.VISIBLE);
            } else {
                this.titleView.setVisibility(View.GONE);
            }
        }

        if (this.adTicker != null) {
            this.adTicker.injectInto((ViewGroup) view
                    .findViewById(ViewIds.AdTickerLayout));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.adTicker != null) {
            this.adTicker.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.adTicker != null) {
            this.adTicker.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // The ticker is destroyed together with the view it was injected into in onCreateView.
        if (this.adTicker != null) {
            this.adTicker.destroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels every tagged feed request that is still queued or in flight, so Volley delivers
        // no responses from them to the listeners.
        this.requestQueue.cancelAll(REQUEST_TAG);
        if (this.nativeAd != null) {
            this.nativeAd.detachFromView();
        }
        super.onDestroy();
    }

    final void refresh() {
        // Resets paging and clears the list before asking for the first page again, so the
        // response listener's offset steps start from 1.
        this.nextOffset = 1;
        this.adapter.clear();
        requestPage(1);
    }

    final void loadMore() {
        // nextOffset is not changed here; only the response listener advances it.
        requestPage(this.nextOffset);
    }

    private void requestPage(int offset) {
        // A subclass may return null to skip the request; otherwise the request is tagged for
        // cancellation in onDestroy and queued.
        Request<?> request = createRequest(offset);

        if (request != null) {
            Log.d(TAG, "uri=" + request.getUrl());
            request.setTag(REQUEST_TAG);
            this.requestQueue.add(request);
        }
    }

    /**
     * Subclasses build the feed request for the given offset, which starts at 1 and then follows
     * nextOffset.
     */
    protected abstract Request<?> createRequest(int offset);

    protected void updateVideoCacheStatus() {
        int count = this.adapter.getCount();
        // With an empty adapter no loader is started, and the statuses are left as they are.
        if (count == 0) {
            Log.d(TAG,
                    "updateVideoCacheStatus: length of mAdapter is 0. initLoader cancelled");
            return;
        }
        ArrayList<String> videoIds = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            Video item = this.adapter.getItem(i);
            if (item != null && item.videoId != null) {
                videoIds.add(item.videoId);
            }
        }
        Bundle args = new Bundle();
        args.putStringArray("videoIds",
                videoIds.toArray(new String[videoIds.size()]));
        // restartLoader, not initLoader, so each new page discards the previous query and runs
        // onCreateLoader again with the current adapter contents.
        getLoaderManager().restartLoader(1, args, this.loaderCallbacks);
    }

    /**
     * Hook for subclasses to change the video list before VideoFeedResponseListener passes it to
     * the adapter; the default returns it unchanged.
     */
    protected List<Video> processVideos(List<Video> videos) {
        return videos;
    }

    @Override
    public void onNativeRequestFailed(IMErrorCode arg0) {
        Log.d(TAG, "onNativeRequestFailed:errorCode=" + arg0);
    }

    @Override
    public void onNativeRequestSucceeded(IMNative nativeAd) {
        Log.d(TAG, "onNativeRequestSucceeded");
        // Keeps the delivered ad so onDestroy can detach it, and redraws the list so the adapter
        // can show it.
        this.nativeAd = nativeAd;
        this.adapter.setNativeAd(nativeAd);
        this.adapter.notifyDataSetChanged();
    }
}
