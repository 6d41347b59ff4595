/*
 * Loads the play-queue table in play_order through a CursorLoader into a PlayQueueAdapter, and
 * keeps the row of the current item checked. The player calls setSelectedPosition when playback
 * moves. The requested position is stored so onLoadFinished can apply it once rows exist. When the
 * arguments ask for it and ads are enabled, an ad ticker is created in onCreate and placed in the
 * layout in onCreateView. The ticker then follows the fragment's resume, pause and destroy. The
 * hosting activity must implement PlayerControlListener.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import common.network.RequestQueueFactory;
import playmusic.android.AppConfig;
import playmusic.android.provider.PlayQueueTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.ConfigUtil;
import playmusic.android.util.ads.AdTickerManager;
import playmusic.android.widget.PlayQueueAdapter;

/**
 * The player's play-queue panel: the queue in play order with the playing item checked; a tapped row is
 * handed to the player ({@link PlayerControlListener#onPlayingItemClicked}).
 */
public class PlaylistFragment extends SherlockFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener {
    private static final String ARG_PLAYLIST_ID = "playlistId";
    private static final String ARG_POSITION = "position";
    private static final String ARG_SHOW_AD_TICKER = "showAdTicker";

    private PlayQueueAdapter adapter;
    private ListView listView;
    private int selectedPosition;
    private AdTickerManager adTicker;

    /**
     * position is the row checked once the queue first loads.
     */
    public static PlaylistFragment newInstanceWithAdTicker(long playlistId, int position, boolean showAdTicker) {
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_SHOW_AD_TICKER, showAdTicker);
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting position comes from the arguments and is held until a load applies it.
        selectedPosition = getArguments().getInt(ARG_POSITION);
        // Both the caller's flag and the app's ad setting must allow ads. Otherwise adTicker stays
        // null and every lifecycle hook skips it.
        if (getArguments().getBoolean(ARG_SHOW_AD_TICKER) && ConfigUtil.isAdEnabled(getActivity())) {
            adTicker = new AdTickerManager(getActivity());
            adTicker.loadAd(getString(StringRes.adticker_id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_queue, container, false);
        // The cursor is null until the loader delivers. Thumbnails load through a new ImageLoader
        // sized by the app's image cache setting.
        adapter = new PlayQueueAdapter(getActivity(), null,
                RequestQueueFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE));
        listView = (ListView) view.findViewById(ViewIds.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (adTicker != null) {
            // The layout must contain an AdTickerLayout container for the ticker.
            adTicker.injectInto((ViewGroup) view.findViewById(ViewIds.AdTickerLayout));
        }
        getLoaderManager().initLoader(0, null, this);
        return view;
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
        if (adTicker != null) {
            adTicker.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adTicker != null) {
            adTicker.destroy();
        }
        super.onDestroy();
    }

    /** Checks the row of the item now playing. */
    public void setSelectedPosition(int position) {
        // The position is stored first, so a call that arrives before the view or the data exist
        // still takes effect when onLoadFinished applies it again.
        selectedPosition = position;
        // Example: with 3 queued rows, position 3 is out of range and is only stored. listView is
        // also null before onCreateView.
        if (listView != null && adapter.getCount() > position) {
            listView.setItemChecked(position, true);
            // Scrolls the row into view as well as checking it.
            listView.setSelection(position);
        }
    }

    /**
     * The host activity must implement PlayerControlListener, or the cast below throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((PlayerControlListener) getActivity()).onPlayingItemClicked(position);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection, so the whole queue table is loaded, ordered by play_order.
        return new CursorLoader(getActivity(),
                VideoCacheContentProvider.getContentUri(getActivity(), PlayQueueTable.CONTENT_PATH),
                null, null, null, "play_order");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
        // Applies the stored position again now that the rows exist.
        setSelectedPosition(selectedPosition);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}
