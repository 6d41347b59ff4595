/*
 * Checks that PlayHistoryUtil counts a repeat play of the same video on its existing history row
 * instead of adding a row, and that removeFromPlayHistory deletes rows by id. history() reads rows
 * by ascending _id as "title:count" and records the first row's _id for the removal step.
 */
package playmusic.android.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.entity.Video;
import playmusic.android.provider.PlayHistoryContract;
import playmusic.android.provider.VideoCacheContentProvider;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Video video(String id) {
        Video video = new Video();
        video.videoId = id;
        video.title = "title " + id;
        return video;
    }

    /** "title:count" of the history, with the id of the first entry. */
    private String history(long[] firstId) {
        Cursor c = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, PlayHistoryContract.CONTENT_PATH),
                new String[] {"_id", "video_title", "play_count"}, null, null, "_id");
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) {
            if (c.isFirst()) {
                // The one-element array lets the helper hand back the id beside the string; it is
                // written only when a row exists, so an empty table leaves the old value in place.
                firstId[0] = c.getLong(0);
            }
            s.append(c.getString(1)).append(':').append(c.getInt(2)).append(' ');
        }
        c.close();
        return s.toString().trim();
    }

    @Test
    public void playHistory() {
        long[] firstId = new long[1];
        PlayHistoryUtil.addHistory(context, video("a"));
        PlayHistoryUtil.addHistory(context, video("b"));
        // Playing "a" a second time raises its count to 2 and adds no third row, so the history
        // reads "title a:2 title b:1".
        PlayHistoryUtil.addHistory(context, video("a"));
        assertEquals("title a:2 title b:1", history(firstId));

        // firstId holds the row of "a" from the previous read, so removing it leaves only "title
        // b:1".
        PlayHistoryUtil.removeFromPlayHistory(context, firstId);
        assertEquals("title b:1", history(firstId));
    }
}
