/*
 * Shows the videos of one playlist in play order, in a list whose rows can be dragged to reorder
 * them. The fragment owns the adapter, list view and action mode. Helper classes in this package
 * reach into these fields: the loader callbacks fill the adapter, the drag listener reorders rows,
 * item and menu-button listeners act on single rows, and the action-mode callback drives
 * multi-edit. Ads are set up only when enabled, and they follow the fragment's resume, pause and
 * view destruction.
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

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.toolbox.ImageLoader;
import com.app.resources.LayoutRes;
import com.app.resources.generated.values.MenuRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.mobeta.android.dslv.DragSortListView;

import common.network.RequestQueueFactory;

import playmusic.android.AppConfig;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.util.ConfigUtil;
import playmusic.android.util.ads.AdTickerManager;
import playmusic.android.widget.PlaylistVideoAdapter;

public class PlaylistVideoFragment extends BaseFragment {

    /**
     * Package-visible so the helper listeners log under the same tag.
     */
    static final String TAG = PlaylistVideoFragment.class.getSimpleName();

    /**
     * The same key is used in the fragment arguments and in the bundle given to the loader.
     */
    public static final String ARG_PLAYLIST_ID = "platlistId";
    public static final String ARG_PLAYLIST_NAME = "playlistName";

    private ImageLoader imageLoader;

    /**
     * Package-visible for the helper callbacks; it is null until onCreateView runs.
     */
    PlaylistVideoAdapter adapter;

    private AdTickerManager adTicker;

    DragSortListView listView;

    private View.OnClickListener menuClickListener = new PlaylistVideoMenuButtonListener(this);

    AdapterView.OnItemClickListener itemClickListener = new PlaylistVideoItemClickListener(this);

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new PlaylistVideoLoaderCallbacks(this);

    /**
     * Set when the multi-edit action mode starts, for use by the action-mode helpers.
     */
    ActionMode actionMode;

    private ActionMode.Callback actionModeCallback = new PlaylistVideoActionModeCallback(this);

    private com.mobeta.android.dslv.DragSortListView.DragSortListener dragListener = new PlaylistVideoDragListener(this);

    public PlaylistVideoFragment() {
    }

    /**
     * Without a name the action bar title is left as the hosting activity set it.
     */
    public static PlaylistVideoFragment newInstance(long playlistId) {
        PlaylistVideoFragment f = new PlaylistVideoFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        f.setArguments(args);
        return f;
    }

    public static PlaylistVideoFragment newInstance(long playlistId, String playlistName) {
        PlaylistVideoFragment f = new PlaylistVideoFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        args.putString(ARG_PLAYLIST_NAME, playlistName);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Without this, onCreateOptionsMenu is never called and the multi-edit item does not
        // appear.
        setHasOptionsMenu(true);

        // adTicker stays null when ads are disabled, which is why every later lifecycle method
        // checks it.
        if (ConfigUtil.isAdEnabled(getActivity())) {
            adTicker = new AdTickerManager(getActivity());
            adTicker.loadAd(getString(StringRes.adticker_id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        imageLoader = RequestQueueFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE);
        // The adapter starts with a null cursor; the loader supplies rows once its query finishes.
        adapter = new PlaylistVideoAdapter(getActivity(), null, imageLoader);
        adapter.setMenuClickListener(menuClickListener);

        View rootView = inflater.inflate(
                LayoutRes.fragment_playlist_video, container, false);

        listView = (DragSortListView) rootView.findViewById(ViewIds.listview);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);

        listView.setDragSortListener(dragListener);

        if (adTicker != null) {
            adTicker.injectInto((ViewGroup) rootView.findViewById(ViewIds.AdTickerLayout));
        }

        // Only the playlist id is copied into the loader's bundle. If a loader with id 0 already
        // exists, initLoader reuses it and ignores these arguments.
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, getArguments().getLong(ARG_PLAYLIST_ID));
        getLoaderManager().initLoader(0, args, loaderCallbacks);

        if (getArguments().getString(ARG_PLAYLIST_NAME) != null) {
            getSherlockActivity().getSupportActionBar().setTitle(
                    getArguments().getString(ARG_PLAYLIST_NAME));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adTicker != null) {
            adTicker.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adTicker != null) {
            adTicker.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // The ad is torn down before super.onDestroyView, while its host layout still exists.
        if (adTicker != null) {
            adTicker.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuRes.fragment_playlist_video, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the multi-edit item so the selection counts as handled; other items
        // fall through to the base class.
        boolean shouldSupress = true;
        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_multi_edit_mode) {
            actionMode = getSherlockActivity().startActionMode(actionModeCallback);
        } else {
            shouldSupress = super.onOptionsItemSelected(item);
        }
        return shouldSupress;
    }

    private void playVideo(String videoId) {
        VideoPlayActivity.startWithVideoId(getActivity(), videoId);
    }

    @Override
    public String getScreenName() {
        return "PlaylistVideo";
    }

}
