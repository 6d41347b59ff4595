/*
 * Searches channels for the query in its arguments and shows them in a pull-to-refresh list.
 * Paging is by a 1-based start index: the first load and every refresh clear the adapter and
 * request index 1. Reaching the last row requests adapter count plus one. Requests go through a
 * Volley queue tagged with TAG, and ChannelErrorListener handles failures. onDestroy cancels any
 * tagged requests still pending and stops the queue.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.playmusic.android.app.R;

import common.network.ImageMemoryCache;
import common.network.RequestQueueFactory;

import playmusic.android.AppConfig;
import playmusic.android.entity.Entity;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.request.FeedRequestBuilder;
import playmusic.android.request.XmlEntityRequest;
import playmusic.android.widget.ChannelAdapter;

/**
 * チャンネルリスト
 */
public class ChannelListFragment extends BaseFragment {
    public static final String QUERY_ARG = "query";
    static final String TAG = ChannelListFragment.class.getSimpleName();
    public static final String USE_FRAGMENT_ARG = "useFragment";
    /**
     * Package-private so the helper listeners can end refreshes and read header counts.
     */
    PullToRefreshListView listView;
    /**
     * Package-private so helpers can read items and the loaded count used for paging.
     */
    ChannelAdapter adapter;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new ChannelRefreshListener(this);
    private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new ChannelLastItemListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ChannelItemClickListener(this);
    private Response.Listener<Entity> responseListener = new ChannelResponseListener(this);
    private Response.ErrorListener errorListener = new ChannelErrorListener(this);

    /**
     * チャンネルの検索結果を表示するFragmentを生成する。
     * 
     * @param query
     *            検索クエリ
     */
    public static ChannelListFragment newInstance(String query) {
        // Result taps open ChannelVideoListActivity instead of a nested fragment.
        return ChannelListFragment.newInstanceUsing(query, false);
    }

    /**
     * With useFragment true, taps push the channel's video list into the parent fragment's
     * container.
     */
    public static ChannelListFragment newInstanceUsing(String query, boolean useFragment) {
        ChannelListFragment fragment = new ChannelListFragment();
        final Bundle args = new Bundle();
        args.putString(ChannelListFragment.QUERY_ARG, query);
        args.putBoolean(ChannelListFragment.USE_FRAGMENT_ARG, useFragment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_list, container,
                false);

        this.listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        this.listView.setOnRefreshListener(this.refreshListener);
        this.listView.setOnLastItemVisibleListener(this.lastItemListener);

        // The queue is created once per fragment instance and reused if the view is recreated.
        if (this.requestQueue == null) {
            this.requestQueue = RequestQueueFactory.newRequestQueue(this.getActivity(), AppConfig.REQUEST_CACHE_SIZE);
        }
        // A new image loader and memory cache are made each time the view is created.
        this.imageLoader =
            new ImageLoader(this.requestQueue, new ImageMemoryCache());
        this.adapter = new ChannelAdapter(this.getActivity(), this.imageLoader);
        this.listView.setAdapter(this.adapter);

        this.listView.getRefreshableView().
                setOnItemClickListener(this.itemClickListener);

        // Every view creation starts over from page 1.
        this.loadFirstPage();

        return view;
    }

    final void loadFirstPage() {
        // Emptied first so page 1 starts from an empty list.
        this.adapter.clear();
        this.loadPage(1);
    }

    /**
     * Gives ChannelLastItemListener access to the private loadPage.
     */
    static void requestPage(ChannelListFragment fragment, int index) {
        fragment.loadPage(index);
    }

    private void loadPage(int index) {
        Bundle args = this.getArguments();
        String query = args.getString(QUERY_ARG);
        // An empty or missing query returns early, so nothing is requested and the spinner stays
        // hidden.
        if (!TextUtils.isEmpty(query)) {
            XmlEntityRequest req = new FeedRequestBuilder("channels",
                    this.responseListener, this.errorListener).setQuery(query).setStartIndex(index).build();
            Log.d(TAG, "uri=" + req.getUrl());
            // The tag lets onDestroy cancel this request.
            req.setTag(TAG);
            this.requestQueue.add(req);
        } else {
            return;
        }

        SherlockFragmentActivity activity = this.getSherlockActivity();
        // Shown only after a request is queued; ChannelErrorListener hides it again on failure.
        activity.setSupportProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the queue stops, and both happen before the
        // superclass teardown.
        this.requestQueue.cancelAll(TAG);
        this.requestQueue.stop();
        super.onDestroy();
    }

}
