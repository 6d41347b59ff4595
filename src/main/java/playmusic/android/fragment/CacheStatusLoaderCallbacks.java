/*
 * Loads the cache rows for the videos now in a VideoListFragment's adapter and writes each row's
 * collapsed status back onto the matching Video objects. onCreateLoader builds a CursorLoader that
 * queries the cache content provider with one bound '?' per video id. When the cursor arrives,
 * onLoadFinished passes it to updateCacheStatus, which maps each row to a list cache state and
 * compares it with the adapter's items. The fragment's adapter is the shared state: it is read to
 * build the query, written afterwards, and notified only when at least one item changed.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import playmusic.android.entity.Video;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;

class CacheStatusLoaderCallbacks
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Owning fragment; its adapter supplies the video ids and receives the updated statuses.
     */
    final VideoListFragment fragment;

    CacheStatusLoaderCallbacks(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        updateCacheStatus(loader, cursor);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.d(VideoListFragment.TAG,
                "onCreateLoader. id="+id+", args="+args);
        switch (id) {
        // Only loader id 1 is handled; any other id falls through to return null.
        case 1:
            int count = this.fragment.adapter.getCount();
            String[] videoIds = new String[count];
            // found counts the non-null ids so the array can be trimmed; e.g. 5 items with 2
            // lacking an id leave found = 3, and copyOf keeps the first 3 slots.
            int found = 0;
            for (int i = 0; i < count; i++) {
                Video item = this.fragment.adapter.getItem(i);
                if (item != null && item.videoId != null) {
                    videoIds[found++] = item.videoId;
                }
            }
            videoIds = Arrays.copyOf(videoIds, found);

            Uri uri = VideoCacheContentProvider.getContentUri(this.fragment
                    .getActivity(),
                    VideoCacheTable.CONTENT_URI);

            // One bound placeholder per id keeps the ids as selection arguments instead of
            // splicing them into the SQL text; 3 ids give "video_id IN (?,?,?)".
            String[] placeholders = new String[videoIds.length];
            for (int i = 0; i < placeholders.length; i++) {
                placeholders[i] = "?";
            }

            String selection = "video_id IN (" + TextUtils.join(",", placeholders) + ")";

            Log.d(VideoListFragment.TAG, "selection=" + selection
                    + ", selectionArgs=" + TextUtils.join(",", videoIds));
            return new CursorLoader(this.fragment.getActivity(), uri,
                    null, selection, videoIds, null);
        }
        return null;
    }

    public void updateCacheStatus(Loader<Cursor> loader, Cursor cursor) {
        Log.d(VideoListFragment.TAG, "onLoadFinished");

        Map<String, Integer> cacheStatuses = new HashMap<String, Integer>();
        // Rewinds to before the first row so the loop starts from the first row even if the cursor
        // position was moved before delivery.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String videoId = cursor.getString(cursor
                    .getColumnIndex("video_id"));
            int status = cursor.getInt(cursor
                    .getColumnIndex("status"));
            // collapse the stored status into the list's cache states
            final int cacheStatus;
            // Stored status 0 stays 0, 1 to 3 become 1, 4 becomes 2, and any other value becomes
            // 3; e.g. a row with status 2 yields cacheStatus 1.
            switch (status) {
            case 0:
                cacheStatus = 0;
                break;
            case 1:
            case 2:
            case 3:
                cacheStatus = 1;
                break;
            case 4:
                cacheStatus = 2;
                break;
            default:
                cacheStatus = 3;
            }
            // If one id has several rows, later rows overwrite earlier ones, so the last row read
            // wins.
            cacheStatuses.put(videoId, cacheStatus);
        }

        boolean changed = false;
        int count = this.fragment.adapter.getCount();
        for (int i = 0; i < count; i++) {
            Video video = this.fragment.adapter.getItem(i);
            if (video != null && video.videoId != null) {
                int cacheStatus;
                if (cacheStatuses.containsKey(video.videoId)) {
                    cacheStatus = cacheStatuses.get(video.videoId);
                } else {
                    // A video with no cache row is reset to 0, so an entry removed from the
                    // provider clears a previously shown status.
                    cacheStatus = 0;
                }
                if (video.cacheStatus != cacheStatus) {
                    Log.d(VideoListFragment.TAG,
                            "cacheStatus changed. videoId="+video.videoId
                            +", cacheStatus="+cacheStatus);
                    changed = true;
                    video.cacheStatus = cacheStatus;
                }
            }
        }
        // Notifying only on change avoids redrawing the list when the query confirms what is
        // already shown.
        if (changed) {
            Log.d(VideoListFragment.TAG, "notifying to mAdapter");
            this.fragment.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Nothing from the cursor is kept after updateCacheStatus returns, so there is no
        // reference to drop here.
        Log.d(VideoListFragment.TAG, "onLoaderReset");
    }
}
