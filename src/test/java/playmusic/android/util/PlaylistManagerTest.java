/*
 * Drives PlaylistManager through the provider: cache rows are inserted directly, collected into a
 * playlist, reordered, removed and deleted. After each step the members' play order and the
 * playlist's name, video count and thumbnail are read back. The assertions show that play_order
 * runs from 1 with no gaps and that the playlist thumbnail follows the member at play order 1.
 * insertCache is static and package-visible, so VideoCacheDbTest reuses it.
 */
package playmusic.android.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.PlaylistVideoTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;

@RunWith(RobolectricTestRunner.class)
public class PlaylistManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the new row's id parsed from the Uri that insert gives back; the thumbnail "thumb:"
     * + videoId lets playlist() show which member plays first.
     */
    static long insertCache(Context context, String videoId, int status) {
        ContentValues values = new ContentValues();
        values.put("created", 1);
        values.put("video_id", videoId);
        values.put("title", "title " + videoId);
        values.put("thumbnail_uri", "thumb:" + videoId);
        values.put("status", status);
        return ContentUris.parseId(context.getContentResolver().insert(
                VideoCacheContentProvider.getContentUri(context, VideoCacheTable.PATH), values));
    }

    /** "videoId@play_order" of the members, in play order. */
    private String members(long playlistId) {
        Cursor c = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, PlaylistVideoTable.PATH),
                new String[] {"video_id", "play_order"}, "playlist_id = ?",
                new String[] {String.valueOf(playlistId)}, "play_order");
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) {
            s.append(c.getString(0)).append('@').append(c.getInt(1)).append(' ');
        }
        c.close();
        return s.toString().trim();
    }

    /**
     * Expects the video to be a member of the playlist and returns the _id of the first matching
     * row, which is what changePlayOrder and removePlaylistMembers take.
     */
    private long memberId(long playlistId, String videoId) {
        Cursor c = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, PlaylistVideoTable.PATH),
                new String[] {"_id"}, "playlist_id = ? AND video_id = ?",
                new String[] {String.valueOf(playlistId), videoId}, null);
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    /** "name count thumbnail" of the playlist, or "" when it is gone. */
    private String playlist(long playlistId) {
        Uri uri = ContentUris.withAppendedId(
                VideoCacheContentProvider.getContentUri(context, PlaylistTable.PATH), playlistId);
        Cursor c = context.getContentResolver().query(uri,
                new String[] {"name", "video_count", "thumbnail_uri"}, null, null, null);
        // Yields "" when no row has that id, which is how the deletion step is checked.
        String s = c.moveToFirst() ? c.getString(0) + " " + c.getInt(1) + " " + c.getString(2) : "";
        c.close();
        return s;
    }

    @Test
    public void playlists() {
        long a = insertCache(context, "a", 4);
        long b = insertCache(context, "b", 4);
        long c = insertCache(context, "c", 4);

        long id = PlaylistManager.createPlaylist(context, "Mine");
        PlaylistManager.renamePlaylist(context, id, "Songs");
        // The second call appends after the first batch, so c gets play order 3 rather than
        // starting again at 1.
        PlaylistManager.addVideosToPlaylist(context, id, new long[] {a, b});
        PlaylistManager.addVideosToPlaylist(context, id, new long[] {c});
        assertEquals("a@1 b@2 c@3", members(id));
        assertEquals("Songs 3 thumb:a", playlist(id));

        // Moving c from 3 to 1 pushes a and b down by one, and the thumbnail switches to c because
        // c now plays first.
        PlaylistManager.changePlayOrder(context, memberId(id, "c"), 3, 1);
        assertEquals("c@1 a@2 b@3", members(id));
        assertEquals("Songs 3 thumb:c", playlist(id));

        // Removing the first member renumbers the rest from 1, drops the count to 2 and brings a's
        // thumbnail back.
        PlaylistManager.removePlaylistMembers(context, new long[] {memberId(id, "c")});
        assertEquals("a@1 b@2", members(id));
        assertEquals("Songs 2 thumb:a", playlist(id));

        // Deleting the playlist also removes its member rows, since members(id) then returns "".
        PlaylistManager.deletePlaylists(context, new long[] {id});
        assertEquals("", playlist(id));
        assertEquals("", members(id));
    }

    @Test
    public void reorderDownShiftsTheVideosBetween() {
        long id = PlaylistManager.createPlaylist(context, "Mine");
        PlaylistManager.addVideosToPlaylist(context, id, new long[] {
                insertCache(context, "a", 4), insertCache(context, "b", 4), insertCache(context, "c", 4)});

        // Moving a from 1 to 3 shifts b and c up by one, the opposite direction of the move in the
        // first test.
        PlaylistManager.changePlayOrder(context, memberId(id, "a"), 1, 3);

        assertEquals("b@1 c@2 a@3", members(id));
        assertEquals("Mine 3 thumb:b", playlist(id));
    }

    @Test
    public void aFinishedDownloadCountsOnTheCacheBadge() {
        // Each call adds one to videoCacheBadgeCount in the NetworkUtils preferences, so two calls
        // read back as 2.
        PlaylistManager.incrementVideoCacheBadgeCount(context);
        PlaylistManager.incrementVideoCacheBadgeCount(context);

        assertEquals(2, NetworkUtils.getPreferences(context).getInt("videoCacheBadgeCount", 0));
    }
}
