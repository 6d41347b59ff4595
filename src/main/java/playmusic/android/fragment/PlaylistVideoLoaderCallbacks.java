/*
 * Loads the videos of one playlist for PlaylistVideoFragment. The query reads playlist video rows
 * whose playlist_id matches the id in the loader arguments, ordered by play_order. The cursor then
 * goes to the fragment's adapter in the same way the playlist list loader does it.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;

import playmusic.android.provider.PlaylistVideoTable;
import playmusic.android.provider.VideoCacheContentProvider;

class PlaylistVideoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final PlaylistVideoFragment f;

    PlaylistVideoLoaderCallbacks(PlaylistVideoFragment f) {
        this.f = f;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.d(PlaylistVideoFragment.TAG, "onCreateLoader:id=" + id + ", args=" + args);

        Uri uri = VideoCacheContentProvider.getContentUri(f.getActivity(), PlaylistVideoTable.CONTENT_PATH);

        // The id is bound as a string selection argument, so playlist 42 becomes "42". If the key
        // is missing, getLong yields 0. A non-null bundle is required here, which onCreateView
        // always passes.
        String[] selectArgs = new String[] {
                String.valueOf(args.getLong(PlaylistVideoFragment.ARG_PLAYLIST_ID))
        };

        CursorLoader loader = new CursorLoader(f.getActivity(), uri, null,
                "playlist_id = ?", selectArgs,
                "play_order");
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Log.d(PlaylistVideoFragment.TAG, "onLoadFinished");
        // changeCursor closes the adapter's previous cursor.
        f.adapter.changeCursor(cursor);
        f.getSherlockActivity()
            .setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Log.d(PlaylistVideoFragment.TAG, "onLoaderReset");
        // The null check covers a reset that arrives before the adapter exists.
        if (f.adapter != null) {
            f.adapter.swapCursor(null);
        }
    }
}
