/*
 * Supplies PlaylistListFragment with a cursor over every playlist in the video cache content
 * provider, ordered by _id. onCreateLoader builds the query, onLoadFinished hands the cursor to
 * the fragment's adapter and hides the activity's indeterminate progress spinner, and
 * onLoaderReset detaches it again.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;

import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.VideoCacheContentProvider;

class PlaylistLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final PlaylistListFragment f;

    PlaylistLoaderCallbacks(PlaylistListFragment f) {
        this.f = f;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.d(PlaylistListFragment.TAG, "onCreateLoader:id=" + id + ", args=" + args);

        Uri uri = VideoCacheContentProvider.getContentUri(f.getActivity(), PlaylistTable.CONTENT_PATH);
        CursorLoader loader = new CursorLoader(f.getActivity(), uri, null, null, null,
                "_id");
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Log.d(PlaylistListFragment.TAG, "onLoadFinished");
        // changeCursor also closes the cursor the adapter held before, so reloads do not leak the
        // old one.
        f.adapter.changeCursor(cursor);
        f.getSherlockActivity()
            .setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Log.d(PlaylistListFragment.TAG, "onLoaderReset");
        // The adapter can still be null if the reset arrives before onCreateView created it.
        if (f.adapter != null) {
            // swapCursor leaves the loader-owned cursor open, because the loader closes it itself.
            f.adapter.swapCursor(null);
        }
    }
}
