/*
 * Checks VideoCacheDb's play queue. Copying a playlist into the queue keeps its order; shuffling
 * around a chosen queue row puts that row first and keeps the same videos; unshuffle restores the
 * playlist order. Only the first cache row is inserted with status 4, and the first queued video,
 * built by PlaylistManager.videoFromCursor, is expected to report isCached.
 */
package playmusic.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.entity.Video;
import playmusic.android.provider.PlayQueueTable;
import playmusic.android.provider.VideoCacheContentProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheDbTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Cursor queue() {
        return context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, PlayQueueTable.PATH),
                null, null, null, "play_order");
    }

    private String[] queueVideoIds() {
        Cursor c = queue();
        // The array is sized from the row count and filled by cursor position, so ids come out in
        // play_order.
        String[] ids = new String[c.getCount()];
        while (c.moveToNext()) {
            ids[c.getPosition()] = c.getString(c.getColumnIndex("video_id"));
        }
        c.close();
        return ids;
    }

    @Test
    public void playQueue() {
        String[] videoIds = {"a", "b", "c", "d", "e", "f"};
        long[] cacheIds = new long[videoIds.length];
        for (int i = 0; i < videoIds.length; i++) {
            cacheIds[i] = PlaylistManagerTest.insertCache(context, videoIds[i], i == 0 ? 4 : 0);
        }
        long playlistId = PlaylistManager.createPlaylist(context, "Mine");
        PlaylistManager.addVideosToPlaylist(context, playlistId, cacheIds);

        VideoCacheDb.addPlaylist(context, playlistId);
        assertEquals(Arrays.asList(videoIds), Arrays.asList(queueVideoIds()));
        Cursor c = queue();
        c.moveToFirst();
        Video first = PlaylistManager.videoFromCursor(c);
        // Position 3 is d, the fourth video; shuffleKeepingFirst is given its queue _id, not its
        // cache id.
        c.moveToPosition(3);
        long dRow = c.getLong(c.getColumnIndex("_id"));
        c.close();
        assertEquals("title a", first.title);
        assertTrue(first.isCached());

        VideoCacheDb.shuffleKeepingFirst(context, dRow);
        String[] shuffled = queueVideoIds();
        assertEquals("d", shuffled[0]);
        // Sorting and comparing shows only that the same six ids remain; the order of the five
        // after d is not asserted.
        Arrays.sort(shuffled);
        assertEquals(Arrays.asList(videoIds), Arrays.asList(shuffled));

        VideoCacheDb.unshuffle(context);
        assertEquals(Arrays.asList(videoIds), Arrays.asList(queueVideoIds()));
    }
}
