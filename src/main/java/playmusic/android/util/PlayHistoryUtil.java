/*
 * Records plays of a video through the app's content provider in two tables. addHistory first
 * inserts or updates the video's row in the video table, found by its uid. It then inserts or
 * updates the history row that points at that row's _id, counting plays in play_count. queryId is
 * the lookup it uses for the first step and gives -1 when no row matches. removeFromPlayHistory
 * deletes history rows by their _id in a single delete call.
 */
package playmusic.android.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import playmusic.android.entity.Video;
import playmusic.android.provider.PlayHistoryContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoTable;

/** The play history: how often each video was played. */
public class PlayHistoryUtil {

    /** Stores the video (by its id) and counts one more play of it. */
    public static void addHistory(Context context, Video video) {
        ContentResolver resolver = context.getContentResolver();
        // Seconds since the epoch; the same value stamps the video row and the history row, so
        // both carry one update time.
        long now = System.currentTimeMillis() / 1000;

        ContentValues values = new ContentValues();
        values.put("updated", now);
        // a video played by its id alone holds no more than the id: keep the stored fields it lacks
        if (video.title != null) values.put("title", video.title);
        if (video.authorName != null) values.put("author_name", video.authorName);
        if (video.thumbnailUri != null) values.put("thumbnail_uri", video.thumbnailUri);
        // A duration of 0 counts as unknown and leaves the stored duration as it is.
        if (video.duration != 0) values.put("duration", video.duration);
        Uri videosUri = VideoCacheContentProvider.getContentUri(context, VideoTable.TABLE_NAME);
        long videoRowId = queryId(resolver, videosUri, "uid", video.videoId);
        // A result of -1 means the video has no row yet, so uid joins the values and the row is
        // inserted; ContentUris.parseId reads the new row's id from the returned uri.
        if (videoRowId < 0) {
            values.put("uid", video.videoId);
            videoRowId = ContentUris.parseId(resolver.insert(videosUri, values));
        } else {
            resolver.update(ContentUris.withAppendedId(videosUri, videoRowId), values, null, null);
        }

        Uri historyUri = VideoCacheContentProvider.getContentUri(context, PlayHistoryContract.TABLE_NAME);
        // History rows refer to the video by its row id, not by its uid.
        Cursor cursor = resolver.query(historyUri, new String[] {"_id", "play_count"}, "video_id = ?",
                new String[] {String.valueOf(videoRowId)}, null);
        try {
            values = new ContentValues();
            values.put("updated", now);
            if (cursor.moveToFirst()) {
                // For an existing entry, play_count at column 1 goes up by one, e.g. 4 becomes 5,
                // and created is left as it was.
                values.put("play_count", cursor.getInt(1) + 1);
                resolver.update(ContentUris.withAppendedId(historyUri, cursor.getLong(0)), values, null, null);
            } else {
                values.put("created", now);
                values.put("video_id", videoRowId);
                values.put("play_count", 1);
                resolver.insert(historyUri, values);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Gives the _id of the first row whose column equals value, or -1 when there is none.
     */
    private static long queryId(ContentResolver resolver, Uri uri, String column, String value) {
        Cursor cursor = resolver.query(uri, new String[] {"_id"}, column + " = ?", new String[] {value}, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /** Removes the history entries with these ids. */
    public static void removeFromPlayHistory(Context context, long[] ids) {
        // One "?" per id keeps each id a bound argument, e.g. ids {3, 8} give "_id IN (?,?)" with
        // arguments "3" and "8".
        String[] placeholders = new String[ids.length];
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            placeholders[i] = "?";
            args[i] = String.valueOf(ids[i]);
        }
        context.getContentResolver().delete(
                VideoCacheContentProvider.getContentUri(context, PlayHistoryContract.TABLE_NAME),
                "_id IN (" + TextUtils.join(",", placeholders) + ")", args);
    }
}
