/*
 * Keeps the play queue table in step with a playlist and its play order, always writing through
 * batched content-provider operations. addPlaylist rebuilds the queue from a playlist's members
 * and writes both play_order and original_order. The shuffle methods and unshuffle only rewrite
 * play_order, and unshuffle reads the rows sorted by original_order to restore the playlist's
 * order. queueIds and setOrder are the shared read and write steps, and apply runs each batch.
 */
package playmusic.android.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import playmusic.android.provider.PlayQueueTable;
import playmusic.android.provider.PlaylistVideoTable;
import playmusic.android.provider.VideoCacheContentProvider;

/** The play queue: a copy of the playlist being played, in play order, which may be shuffled. */
public class VideoCacheDb {

    /**
     * Columns copied from playlist member rows into queue rows under the same names; their order
     * is the cursor index i used in addPlaylist.
     */
    private static final String[] MEMBER_COLUMNS = {
            "video_cache_id", "video_id", "video_cache_title", "video_cache_thumbnail_uri",
            "video_cache_author_name", "video_cache_duration", "video_cache_status",
            "video_cache_destination_uri", "video_cache_filesize"
    };

    /** Replaces the queue with the videos of the playlist, in its order. */
    public static void addPlaylist(Context context, long playlistId) {
        ContentResolver resolver = context.getContentResolver();
        Uri queueUri = VideoCacheContentProvider.getContentUri(context, PlayQueueTable.PATH);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // The delete goes first in the same batch, so clearing and refilling the queue happen in
        // one applyBatch call.
        operations.add(ContentProviderOperation.newDelete(queueUri).build());

        Cursor cursor = resolver.query(
                VideoCacheContentProvider.getContentUri(context, PlaylistVideoTable.PATH),
                MEMBER_COLUMNS, "playlist_id = ?", new String[] {String.valueOf(playlistId)}, "play_order");
        try {
            // Positions count from 1, so the third member gets 3 in both play_order and
            // original_order; unshuffle relies on the second.
            int order = 0;
            while (cursor.moveToNext()) {
                order++;
                ContentValues values = new ContentValues();
                for (int i = 0; i < MEMBER_COLUMNS.length; i++) {
                    // Every column is read and stored as a string, the numeric ones included.
                    values.put(MEMBER_COLUMNS[i], cursor.getString(i));
                }
                values.put("play_order", order);
                values.put("original_order", order);
                operations.add(ContentProviderOperation.newInsert(queueUri).withValues(values).build());
            }
        } finally {
            cursor.close();
        }
        apply(context, operations);
    }

    /** Puts the queue in a random order. */
    public static void shuffle(Context context) {
        List<Long> ids = queueIds(context, "_id");
        Collections.shuffle(ids);
        setOrder(context, ids);
    }

    /** Puts the queue in a random order that starts with the given queue row. */
    public static void shuffleKeepingFirst(Context context, long queueId) {
        List<Long> ids = queueIds(context, "_id");
        // Long.valueOf makes this remove(Object), which drops the row id; remove(int) would drop
        // the element at that index instead.
        ids.remove(Long.valueOf(queueId));
        Collections.shuffle(ids);
        // The given row goes back in front, so setOrder gives it play_order 1.
        ids.add(0, queueId);
        setOrder(context, ids);
    }

    /** Puts the queue back in the playlist's order. */
    public static void unshuffle(Context context) {
        setOrder(context, queueIds(context, "original_order"));
    }

    private static List<Long> queueIds(Context context, String sortOrder) {
        List<Long> ids = new ArrayList<Long>();
        Cursor cursor = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, PlayQueueTable.PATH),
                new String[] {"_id"}, null, null, sortOrder);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * The row at list position i gets play_order i + 1, e.g. ids [7, 2, 5] give row 7 order 1, row
     * 2 order 2 and row 5 order 3.
     */
    private static void setOrder(Context context, List<Long> ids) {
        Uri queueUri = VideoCacheContentProvider.getContentUri(context, PlayQueueTable.PATH);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (int i = 0; i < ids.size(); i++) {
            operations.add(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(queueUri, ids.get(i)))
                    .withValue("play_order", i + 1).build());
        }
        apply(context, operations);
    }

    private static void apply(Context context, ArrayList<ContentProviderOperation> operations) {
        try {
            // The checked exceptions of applyBatch come back as a RuntimeException that keeps the
            // cause.
            context.getContentResolver().applyBatch(VideoCacheContentProvider.getAuthority(context), operations);
        } catch (Exception e) {
            throw new RuntimeException("play queue update failed", e);
        }
    }
}
