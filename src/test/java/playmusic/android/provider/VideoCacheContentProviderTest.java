/*
 * Robolectric tests of VideoCacheContentProvider through the application's content resolver. One
 * checks that inserting into the cache table notifies a cursor opened on the playlist-video path.
 * The other checks that applyBatch rolls back every insert when one operation fails, by comparing
 * playlist row counts from count().
 */
package playmusic.android.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheContentProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts the rows of a full query on a path and closes the cursor before returning.
     */
    private int count(String path) {
        Cursor c = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, path), null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Takes alternating keys and values and stores each value as its string form, so
     * values("created", 1) puts "1". An odd number of arguments fails with an index exception.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return values;
    }

    @Test
    public void aChangeRefreshesTheCursorsOfOtherPaths() {
        Cursor members = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, PlaylistVideoTable.CONTENT_PATH),
                null, null, null, null);
        // A one-element array so the anonymous observer can set a flag the test reads afterwards.
        final boolean[] changed = new boolean[1];
        // With a null handler, onChange is called directly during the change notification, so the
        // flag is already set when insert returns.
        members.registerContentObserver(new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });

        // The insert goes to the cache table, not to the path the cursor was opened on.
        context.getContentResolver().insert(VideoCacheContentProvider.getContentUri(context, VideoCacheTable.PATH),
                values("created", 1, "video_id", "abc123"));

        assertTrue(changed[0]);
        members.close();
    }

    @Test
    public void aBatchIsAppliedWhollyOrNotAtAll() {
        Uri playlists = VideoCacheContentProvider.getContentUri(context, PlaylistTable.PATH);
        int before = count(PlaylistTable.PATH);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newInsert(playlists)
                .withValue("created", 1).withValue("name", "kept?").build());
        // This insert lacks the required name, so it fails after the first insert has already run.
        operations.add(ContentProviderOperation.newInsert(playlists)
                .withValue("created", 1).build()); // name is NOT NULL

        try {
            context.getContentResolver().applyBatch(VideoCacheContentProvider.getAuthority(context), operations);
            // fail() throws an AssertionError, which is an Error rather than an Exception, so the
            // catch below does not swallow it.
            fail();
        } catch (Exception expected) {
            // An unchanged count shows that the first, valid insert was undone along with the
            // failing one.
            assertEquals(before, count(PlaylistTable.PATH));
        }
    }
}
