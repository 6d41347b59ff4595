/*
 * Lists the user's playlists with a PlaylistAdapter whose rows get a menu-button listener. Row
 * taps and the loader callbacks are handled by separate helper objects that receive this fragment;
 * the package-visible adapter field is within their reach. Loading starts in onCreateView with
 * loader id 1. The options menu adds an item that opens the create-playlist dialog, and the action
 * bar title is set only when ARG_SET_TITLE is true. The other lifecycle overrides only log their
 * names before calling through.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.toolbox.ImageLoader;
import com.app.resources.BoolRes;
import com.app.resources.LayoutRes;
import com.app.resources.generated.values.MenuRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import common.network.RequestQueueFactory;

import playmusic.android.AppConfig;
import playmusic.android.fragment.dialog.PlaylistCreateDialog;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.widget.PlaylistAdapter;

public class PlaylistListFragment extends BaseFragment {

    /**
     * Log tag: the class's simple name.
     */
    static final String TAG = PlaylistListFragment.class.getSimpleName();

    public static final String ARG_USE_FRAGMENT = "useFragment";
    public static final String ARG_SET_TITLE = "setTitle";

    private ViewGroup headerView;
    private ListView listView;

    /**
     * Created only on the first onCreateView and kept across view recreation, while the adapter is
     * rebuilt each time.
     */
    private ImageLoader imageLoader;

    PlaylistAdapter adapter;

    /**
     * These listeners are created once with the fragment and reused by every new view.
     */
    private View.OnClickListener menuClickListener = new PlaylistMenuButtonListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new PlaylistItemClickListener(this);

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new PlaylistLoaderCallbacks(this);

    public PlaylistListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        if (imageLoader == null) {
            imageLoader = RequestQueueFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE);
        }
        adapter = new PlaylistAdapter(getActivity(), null, imageLoader);
        adapter.setMenuClickListener(menuClickListener);

        View view = inflater.inflate(
                LayoutRes.fragment_playlist, container, false);

        this.listView = (ListView) view.findViewById(ViewIds.listview);
        // Must run before setAdapter, because older platform ListViews throw when a header is
        // added after the adapter.
        addHomeHeader();
        listView.setOnItemClickListener(itemClickListener);

        listView.setAdapter(adapter);

        updateActionBarTitle();

        Bundle args = new Bundle();
        // Loader id 1 with an empty bundle. initLoader reconnects to an existing loader after the
        // view is recreated instead of starting a new one.
        getLoaderManager().initLoader(1, args, loaderCallbacks);

        return view;
    }

    private void addHomeHeader() {
        // The header appears only when the resource flag is on and an app id string is configured.
        // An empty id means no header.
        if (getResources().getBoolean(BoolRes.capabilities__homeicon_in_playlist_listview)
                && !TextUtils.isEmpty(getString(StringRes.homeicon_app_id))) {
            headerView = (ViewGroup) LayoutInflater.from(getActivity())
                    .inflate(LayoutRes.element_playlist_header, null, false);
            // The header is not selectable, so it takes no item clicks, but it still shifts the
            // positions the item listener receives by one.
            listView.addHeaderView(headerView, null, false);
        }
    }

    private void updateActionBarTitle() {
        // The fragment may have no activity; then there is no action bar and no title is set.
        ActionBar actionBar = getSherlockActivity() != null
                ? getSherlockActivity().getSupportActionBar()
                : null;

        final boolean setTitle = getArguments().getBoolean(ARG_SET_TITLE, false);
        if (setTitle && actionBar != null) {
            actionBar.setTitle(StringRes.menu_playlist);
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuRes.fragment_playlist, menu);
        // The title is set again after the menu is built, as in onCreateView.
        updateActionBarTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item is consumed and returns true. Any other item returns whatever the base
        // class answers.
        boolean shouldSupress = true;
        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_add) {
            // The dialog is shown under the fragment-manager tag "playlist".
            PlaylistCreateDialog.newInstance().show(getFragmentManager(), "playlist");
        } else {
            shouldSupress = super.onOptionsItemSelected(item);
        }
        return shouldSupress;
    }

    @Override
    public String getScreenName() {
        return "Playlist";
    }

}
