/*
 * Checks the cache tab of MainTabActivity against rows inserted through the content provider. It
 * covers listing and playing cached videos, clearing the cache badge, adding a selection to a
 * playlist behind a bead ad, and removing a selection together with its files. setUp clears
 * BeadAd's static showing flag by reflection and inserts three rows, two with status 4 and one
 * with status 1. The list is expected to show only two of them, with yt-a07 at row 0 and yt-a14 at
 * row 1.
 */
package playmusic.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.playmusic.android.app.R;

import java.io.File;
import java.lang.reflect.Field;

import jp.norrilio.ad.BeadAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import playmusic.android.IntentActions;
import playmusic.android.activity.MainTabActivity;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.provider.PlaylistVideoTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;
import playmusic.android.util.NetworkUtils;
import playmusic.android.util.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class CacheFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // no bead ad of an earlier test is still up (the flag is shared by every bead controller)
        Field adShowing = BeadAd.class.getDeclaredField("adShowing");
        // The field is private and static, so it is made accessible and then set with a null
        // target.
        adShowing.setAccessible(true);
        adShowing.setBoolean(null, false);
        cache("yt-a07", "Live at the Hall", 4);
        cache("yt-a13", "Still saving", 1);
        cache("yt-a14", "Acoustic Session", 4);
    }

    /**
     * Inserts one cache row and returns its id, parsed from the last path segment of the Uri that
     * the insert returns; destination_uri points to videoId.mp4 in the files directory, which
     * exists only if a test creates it.
     */
    private long cache(String videoId, String title, int status) {
        ContentValues values = new ContentValues();
        values.put("created", 1);
        values.put("video_id", videoId);
        values.put("title", title);
        values.put("status", status);
        values.put("destination_uri", Uri.fromFile(file(videoId)).toString());
        return Long.parseLong(context.getContentResolver().insert(
                VideoCacheContentProvider.getContentUri(context, VideoCacheTable.PATH), values).getLastPathSegment());
    }

    private File file(String videoId) {
        return new File(context.getFilesDir(), videoId + ".mp4");
    }

    @Test
    public void cacheTabListsCachedVideosAndPlaysOne() throws Exception {
        // The badge is set to 2 before the tab opens; once the list has loaded it is expected to
        // read 0.
        NetworkUtils.getPreferences(context).edit().putInt(NetworkUtils.VIDEO_CACHE_BADGE_COUNT, 2).apply();
        MainTabActivity activity = Tabs.open(IntentActions.CACHE);
        CacheFragment cache = Tabs.top(activity);
        FragmentHost.waitFor(() -> cache.listView.getCount() == 2);
        assertEquals(0, NetworkUtils.getVideoCacheBadgeCount(context));

        // Row 1 is yt-a14, so the play intent carries that id.
        Tabs.tapRow(cache.listView, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("yt-a14", intent.getStringExtra("videoId"));
    }

    @Test
    public void selectedCachedVideosAreAddedToAPlaylist() throws Exception {
        // Creates the target playlist and keeps its id for the membership query below.
        long road = PlaylistManager.createPlaylist(context, "Road");
        MainTabActivity activity = Tabs.open(IntentActions.CACHE);
        CacheFragment cache = Tabs.top(activity);
        // Polls the main looper until the named file exists in the activity's file directory,
        // before the ad is needed.
        FragmentHost.waitFor(() -> activity.getFileStreamPath("__bead_opt_image__bead-optional_TEMP").exists());

        shadowOf(activity).clickMenuItem(R.id.menu_multi_edit_mode);
        Tabs.tapRow(cache.listView, 0);
        Tabs.tapRow(cache.listView, 1);
        // Adding to a playlist first shows a bead ad dialog; clicking the view with id 3 is
        // expected to close it and let the flow go on.
        cache.activeActionMode.getMenu().performIdentifierAction(R.id.menu_add_to_play_list, 0);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.findViewById(3).performClick();

        // Row 1 of the dialog looked up as playlist is expected to be Road, the playlist created
        // above.
        Tabs.tapRow(Tabs.dialog(activity, "playlist").getListView(), 1);
        Cursor members = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, PlaylistVideoTable.PATH), null,
                "playlist_id = ?", new String[] {String.valueOf(road)}, "play_order");
        // Both selected videos are added, ordered by play_order, with the video from row 0 first.
        assertEquals(2, members.getCount());
        members.moveToFirst();
        assertEquals("Live at the Hall", members.getString(members.getColumnIndex("video_cache_title")));
        members.close();
    }

    @Test
    public void selectedCachedVideosAreRemoved() throws Exception {
        // Only the files of the two listed videos exist, so the test can see which one the removal
        // deleted.
        assertTrue(file("yt-a07").createNewFile() && file("yt-a14").createNewFile());
        MainTabActivity activity = Tabs.open(IntentActions.CACHE);
        CacheFragment cache = Tabs.top(activity);

        shadowOf(activity).clickMenuItem(R.id.menu_multi_edit_mode);
        Tabs.tapRow(cache.listView, 0);
        cache.activeActionMode.getMenu().performIdentifierAction(R.id.menu_remove, 0);
        // Confirms the removal in the dialog looked up as videoCache.
        Tabs.dialog(activity, "videoCache").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        FragmentHost.waitFor(() -> cache.listView.getCount() == 1);
        // Removing yt-a07 also deletes its file, while the unselected yt-a14 keeps its own.
        assertFalse(file("yt-a07").exists());
        assertTrue(file("yt-a14").exists());
    }
}
