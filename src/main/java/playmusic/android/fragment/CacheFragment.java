/*
 * Lists downloaded videos from a content provider through a cursor loader and offers two ways to
 * add them to a playlist: a per-row menu button for one video, and a multi-select action mode for
 * several. Both paths record what to do in pendingAction, then call showAdThenConfirm, which shows
 * an optional ad and runs the action when the ad ends. Helper listener classes reach the list,
 * adapter, selected ids and action mode through package-private fields. The ad is created in
 * onCreate and destroyed in onDestroy, so it exists before any view or listener can use it.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.toolbox.ImageLoader;
import com.playmusic.android.app.R;

import common.network.RequestQueueFactory;

import playmusic.android.AppConfig;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.util.PlaylistManager;
import playmusic.android.widget.VideoCacheAdapter;

/**
 * ダウンロードした動画リスト
 */
public class CacheFragment extends BaseFragment {

    /**
     * Shared with the helper listener classes for their log output.
     */
    static final String TAG = CacheFragment.class.getSimpleName();

    /**
     * When this argument is true, updateTitle sets the action bar title.
     */
    public static final String SET_TITLE_ARG = "setTitle";

    ListView listView;
    VideoCacheAdapter adapter;
    private ImageLoader imageLoader;
    long currentVideoCacheId;
    /**
     * Set when the options menu starts multi-edit mode; CacheActionModeCallback clears it when the
     * mode is destroyed.
     */
    ActionMode activeActionMode;
    /**
     * Set on each action-mode menu click so addSelectedVideosToPlaylist can finish the mode after
     * the ad step.
     */
    ActionMode actionMode;
    /**
     * Snapshot of the checked row ids, taken on each action-mode menu click.
     */
    long[] selectedVideoIds;

    jp.norrilio.ad.BeadAd beadAd = null;

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks =
            new CacheLoaderCallbacks(this);

    AdapterView.OnItemClickListener itemClickListener =
            new CacheItemClickListener(this);

    private View.OnClickListener itemMenuClickListener =
            new CacheItemMenuListener(this);

    private View.OnClickListener secondaryClickListener =
            new CacheSecondaryClickListener(this);

    private ActionMode.Callback actionModeCallback =
            new CacheActionModeCallback(this);

    private CacheConfirmClickListener confirmClickListener =
            new CacheConfirmClickListener(this);

    /** 確認後の処理: 0=なし, 1=対象の動画をプレイリストに追加, 2=選択した動画をプレイリストに追加 */
    int pendingAction = 0;

    /**
     * 現在のコンテキストメニュー対象をプレイリストに追加するダイアログ表示。
     */
    final void addCurrentVideoToPlaylist() {
        // A single id is wrapped in an array so one video uses the same dialog as a
        // multi-selection.
        PlaylistManager.showAddVideosDialog(getFragmentManager(),
                new long[] { currentVideoCacheId });
    }

    /**
     * 選択した動画をプレイリストに追加するダイアログ表示。
     */
    final void addSelectedVideosToPlaylist() {
        PlaylistManager.showAddVideosDialog(getFragmentManager(),
                selectedVideoIds);
        // The mode stored on the last action-mode click is closed once the dialog is shown.
        this.actionMode.finish();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Without this, onCreateOptionsMenu is not called and the multi-edit entry never appears.
        this.setHasOptionsMenu(true);
        // Built here rather than in onCreateView, so the ad and its listeners exist for the whole
        // fragment lifetime.
        this.initPlaybackController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cache, container, false);

        this.imageLoader = RequestQueueFactory.newImageLoader(this.getActivity(), AppConfig.IMAGE_CACHE_SIZE);
        // The adapter starts with no cursor; CacheLoaderCallbacks supplies one when loading
        // finishes.
        this.adapter = new VideoCacheAdapter(this.getActivity(), null, this.imageLoader);
        this.adapter.setOnMenuClickListener(this.itemMenuClickListener);
        this.adapter.setOnSecondaryClickListener(this.secondaryClickListener);
        this.listView = (ListView) view.findViewById(R.id.listview);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setAdapter(adapter);

        final Bundle args = new Bundle();
        // Loader id 0 with an empty bundle; initLoader reconnects to an existing loader of that id
        // instead of starting a new query.
        getLoaderManager().initLoader(0, args, loaderCallbacks);
        updateTitle();
        return view;
    }

    private void updateTitle() {
        ActionBar actionBar = null;
        if (getSherlockActivity() != null)
            actionBar = getSherlockActivity().getSupportActionBar();

        // getArguments() must be non-null here; without the flag, the title is left unchanged.
        if (getArguments().getBoolean(SET_TITLE_ARG, false)) {
            if (actionBar != null)
                actionBar.setTitle(R.string.menu_cache);
        }
}

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.d(TAG, "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_cache, menu);
        // Reapplies the title whenever the options menu is rebuilt, not only when the view is
        // created.
        updateTitle();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = false;
        if (item.getItemId() == R.id.menu_multi_edit_mode) {
            // The returned mode is kept so the fragment knows a multi-select session is open.
            this.activeActionMode =
                    this.getSherlockActivity().startActionMode(this.actionModeCallback);
            processed = true;
        } else {
            processed = super.onOptionsItemSelected(item);
        }
        return processed;
    }

    /**
     * 動画プレイヤーを開始する。
     */
    final void startVideoPlayer(final String videoCacheId) {
        VideoPlayActivity.startWithVideoId(this.getActivity(), videoCacheId);
    }

    private void initPlaybackController() {
        this.beadAd = jp.norrilio.ad.BeadAd.createOptionalAd(getString(R.string.bead_optional_id), 1);
        beadAd.startAds(getActivity());
        this.beadAd.setClickListener(confirmClickListener);
        this.beadAd.setOnExitListener(confirmClickListener);
    }

    /**
     * Shows the bead ad in front of the pending action, which runs when the ad is clicked or closed, or at
     * once when there is no ad to show.
     */
    final void showAdThenConfirm() {
        // showAd returns false when no ad is displayed, and the pending action then runs
        // immediately.
        if (!beadAd.showAd(getActivity())) {
            // The view argument is ignored; after the action runs, onClick resets pendingAction to
            // 0.
            confirmClickListener.onClick(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad created in initPlaybackController.
        this.beadAd.destroy();
    }

    @Override
    public String getPageName() {
        return "Cache";
    }
}
