/*
 * Queries the video caches table for rows whose status is 4, ordered by _ID. It hands each cursor
 * to the fragment's adapter and hides the activity's progress spinner. On reset it detaches the
 * cursor.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import playmusic.android.provider.ProviderTable;
import playmusic.android.provider.VideoCacheContentProvider;

class CacheLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final CacheFragment outer;

    CacheLoaderCallbacks(CacheFragment parent) {
        this.outer = parent;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.d(CacheFragment.TAG, "onCreateLoader:id=" + id + ", args=" + args);
        final Uri uri = VideoCacheContentProvider.getContentUri(
                outer.getActivity(), ProviderTable.VIDEO_CACHES.path);
        final String selection = "status = ?";
        // The status value is passed as a bound argument, not inlined in the selection string.
        final String[] selectionArgs = { String.valueOf(4) };
        final String sortOrder = BaseColumns._ID;
        return new CursorLoader(outer.getActivity(), uri, null,
                selection, selectionArgs, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> c, Cursor cur) {
        // Delegates to deliverCursor, which does the actual hand-off.
        deliverCursor(c, cur);
    }

    public void deliverCursor(
            Loader<Cursor> loader, Cursor c) {
        Log.d(CacheFragment.TAG, "onLoadFinished");

        // changeCursor also closes the cursor the adapter held before.
        outer.adapter.changeCursor(c);

        SherlockFragmentActivity activity = outer.getSherlockActivity();
        // Hides the indeterminate spinner once results are shown; the activity is used without a
        // null check.
        activity.setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onLoaderReset(
            Loader<Cursor> loader) {
        Log.d(CacheFragment.TAG, "onLoaderReset");

        // This is called when last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        if (outer.adapter != null) {
            // swapCursor does not close the old cursor, which is left for the loader to close.
            outer.adapter.swapCursor(null);
        }
    }
}
