/*
 * Builds a version-17 video cache database by hand, with one row, then opens it through the
 * content provider so the helper upgrades it. The test checks that the row survives with a null
 * title, that the playlist table exists and holds one row, and that the play queue exposes a
 * video_cache_filesize column.
 */
package playmusic.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.provider.PlayQueueTable;
import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;

@RunWith(RobolectricTestRunner.class)
public class VideoDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void upgradeFromAnOldVersionKeepsRows() {
        // the provider's database as version 17 left it, before the cache titles and all later tables
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("video_cache.db"), null);
        // Only the video_caches table is created, without a title column, so the upgrade has to
        // add that column and create every other table.
        old.execSQL("CREATE TABLE video_caches (_id INTEGER PRIMARY KEY autoincrement, created INTEGER NOT NULL,"
                + " updated INTEGER, video_id VARCHAR(255) NOT NULL, quality INTEGER NOT NULL DEFAULT 0,"
                + " source_uri TEXT, destination_uri TEXT, request_id INTEGER,"
                + " status INTEGER NOT NULL DEFAULT 0, UNIQUE (video_id));");
        old.execSQL("INSERT INTO video_caches (created, video_id, status) VALUES (1, 'abc123', 4)");
        // Setting version 17 and closing the file makes the provider's first open run the upgrade
        // from 17.
        old.setVersion(17);
        old.close();

        // This first query is what opens the database and triggers the upgrade.
        Cursor c = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, VideoCacheTable.PATH), null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("abc123", c.getString(c.getColumnIndex("video_id")));
        assertEquals(4, c.getInt(c.getColumnIndex("status")));
        // The title column was added by the upgrade, so the old row holds null there.
        assertNull(c.getString(c.getColumnIndex("title")));
        c.close();

        c = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, PlaylistTable.PATH), null, null, null, null);
        // The upgraded database is expected to hold exactly one playlist row, though none was
        // inserted here.
        assertEquals(1, c.getCount());
        c.close();
        c = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, PlayQueueTable.PATH), null, null, null, null);
        assertTrue(c.getColumnIndex("video_cache_filesize") >= 0);
        c.close();
    }
}
