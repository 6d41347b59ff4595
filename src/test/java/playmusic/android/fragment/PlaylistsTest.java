/*
 * Robolectric tests that drive the playlist tab of MainTabActivity the way a user would: they tap
 * the menu, row buttons, popups and dialogs through the Tabs helpers. Loads finish asynchronously,
 * so each test waits with FragmentHost.waitFor on a list count or title before it checks anything.
 * Videos are written straight into the cache provider by cache(), and playlists are made through
 * the dialogs or through PlaylistManager. The last test drags a row with touch events built by
 * drag(), checks the extras of the player intent, and checks that going back leaves the number of
 * running image queues unchanged.
 */
package playmusic.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ViewIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import playmusic.android.IntentActions;
import playmusic.android.activity.MainTabActivity;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.fragment.dialog.PlaylistCreateDialog;
import playmusic.android.fragment.dialog.PlaylistRemoveDialog;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;
import playmusic.android.util.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    /**
     * Robolectric's application context, shared by cache() and the PlaylistManager calls so they
     * all write to the same provider.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Inflates a fresh row view from the adapter instead of reading a laid-out child, so it works
     * for any position whether or not that row is on screen.
     */
    private static String title(ListView listView, int position) {
        return ((TextView) listView.getAdapter().getView(position, null, listView).findViewById(ViewIds.text_title))
                .getText().toString();
    }

    /**
     * Looks up the dialog tagged "playlist" through Tabs.dialog, types the text and presses the
     * positive button, then idles the main looper so the work the dialog posts has run before the
     * caller waits or asserts.
     */
    private static void enterAndConfirm(MainTabActivity activity, int inputId, String text) {
        android.app.AlertDialog dialog = Tabs.dialog(activity, "playlist");
        ((EditText) dialog.findViewById(inputId)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Tabs.idle();
    }

    @Test
    public void playlistsAreCreatedRenamedAndRemoved() throws Exception {
        MainTabActivity activity = Tabs.open(IntentActions.PLAYLIST);
        ListView list = Tabs.list(Tabs.top(activity));
        // The list holds one row before any playlist exists, so new playlists appear from position
        // 1.
        FragmentHost.waitFor(() -> list.getCount() == 1);

        shadowOf(activity).clickMenuItem(ViewIds.menu_add);
        // A create confirmed with an empty name adds no row: the wait after the second, named
        // create expects a count of 2, not 3.
        enterAndConfirm(activity, ViewIds.edit_playlist_name, "");
        shadowOf(activity).clickMenuItem(ViewIds.menu_add);
        enterAndConfirm(activity, ViewIds.edit_playlist_name, "Road");
        FragmentHost.waitFor(() -> list.getCount() == 2);
        assertEquals("Road", title(list, 1));

        // The row's menu button opens a popup, and picking rename from it shows a dialog whose
        // input has a different id than the create dialog's input.
        Tabs.tapRowButton(list, 1, ViewIds.button_menu);
        Tabs.pickFromPopup(ViewIds.menu_rename);
        enterAndConfirm(activity, ViewIds.edit_title, "Road trip");
        FragmentHost.waitFor(() -> "Road trip".equals(title(list, 1)));

        Tabs.tapRowButton(list, 1, ViewIds.button_menu);
        Tabs.pickFromPopup(ViewIds.menu_remove);
        // Remove asks for confirmation first, and the row goes only after the positive button is
        // pressed.
        Tabs.dialog(activity, "playlist").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FragmentHost.waitFor(() -> list.getCount() == 1);
    }

    @Test
    public void aPlaylistMadeWithVideosHoldsThemAndRemovingNoPlaylistAsksForOne() throws Exception {
        MainTabActivity activity = Tabs.open(IntentActions.PLAYLIST);
        ListView list = Tabs.list(Tabs.top(activity));
        FragmentHost.waitFor(() -> list.getCount() == 1);
        // The dialog is built with the id of a freshly cached video, so the new playlist "Mix"
        // starts out holding that video.
        PlaylistCreateDialog.newInstanceWithVideos(new long[] {cache("yt-a07", "First")})
                .show(activity.getSupportFragmentManager(), "playlist");
        enterAndConfirm(activity, ViewIds.edit_playlist_name, "Mix");
        FragmentHost.waitFor(() -> list.getCount() == 2);
        // Opening the playlist's row pushes a PlaylistVideoFragment, and its own list should show
        // the single video.
        Tabs.tapRow(list, 1);
        ListView videos = ((PlaylistVideoFragment) Tabs.top(activity)).listView;
        FragmentHost.waitFor(() -> videos.getCount() == 1);

        // An empty id array gives the remove dialog nothing to act on, so it shows this toast
        // instead of removing anything.
        PlaylistRemoveDialog.newInstance(new long[0]).show(activity.getSupportFragmentManager(), "remove");
        Tabs.idle();
        assertEquals("Select a playlist", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Inserts a video-cache row through the content resolver and returns its new row id, parsed
     * from the last path segment of the URI the insert returns.
     */
    private long cache(String videoId, String title) {
        ContentValues values = new ContentValues();
        values.put("created", 1);
        values.put("video_id", videoId);
        values.put("title", title);
        values.put("status", 4);
        return Long.parseLong(context.getContentResolver().insert(
                VideoCacheContentProvider.getContentUri(context, VideoCacheTable.PATH), values).getLastPathSegment());
    }

    /** Drags a row by its handle, with touches as the screen gets them (the list reads their screen coordinates). */
    private static void drag(ListView list, int from, int to) {
        int[] origin = new int[2];
        list.getLocationOnScreen(origin);
        // Takes the first child's height as the height of every row, so the list must already be
        // laid out with at least one child.
        float rowHeight = list.getChildAt(0).getHeight();
        long down = SystemClock.uptimeMillis();
        // Twelve events in all: i = 0 is the down, 1 to 10 are moves, and 11 is the up.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Aims at row centres, for example from 0 to 2 with 40-pixel rows: i = 0 gives y = 20,
            // i = 5 gives y = 60, and i = 10 gives y = 100. Math.min holds i = 11 at 10, so the up
            // lands where the last move ended.
            float y = rowHeight * (from + 0.5f + (to - from) * Math.min(i, 10) / 10f);
            // Built at screen coordinates, 10 pixels in from the list's left edge. offsetLocation
            // then shifts the local x/y back by the origin, so they are relative to the list while
            // the raw coordinates stay on screen.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, origin[0] + 10,
                    origin[1] + y, 0);
            event.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(event);
            // past the drop animation, which reposts itself until its time is up
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            Tabs.idle();
        }
    }

    @Test
    public void playlistVideosAreListedReorderedByDragRemovedAndPlayedFromARow() throws Exception {
        // The playlist and its three videos exist before the tab opens, so the tab's first load
        // already shows the playlist at row 1.
        long road = PlaylistManager.createPlaylist(context, "Road");
        PlaylistManager.addVideosToPlaylist(context, road,
                new long[] {cache("yt-a07", "First"), cache("yt-a13", "Second"), cache("yt-a14", "Third")});
        MainTabActivity activity = Tabs.open(IntentActions.PLAYLIST);
        Tabs.tapRow(Tabs.list(Tabs.top(activity)), 1);
        PlaylistVideoFragment videos = Tabs.top(activity);
        ListView list = videos.listView;
        FragmentHost.waitFor(() -> list.getCount() == 3);
        assertEquals("First", title(list, 0));

        // Moving First from 0 to 2 should leave the order Second, Third, First.
        drag(list, 0, 2);
        FragmentHost.waitFor(() -> "First".equals(title(list, 2)));
        assertEquals("Second", title(list, 0));

        // Removes row 0 (Second), which leaves Third at row 0 and First at row 1.
        Tabs.tapRowButton(list, 0, ViewIds.button_menu);
        Tabs.pickFromPopup(ViewIds.menu_remove);
        Tabs.dialog(activity, "playlist").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FragmentHost.waitFor(() -> list.getCount() == 2);
        assertEquals("Third", title(list, 0));

        // Tapping row 1 (First) starts the player with the playlist's id and the row's position
        // rather than with a single video.
        Tabs.tapRow(list, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(road, play.getLongExtra("playlistId", 0));
        assertEquals(1, play.getIntExtra("playlistPosition", 0));

        // back to the playlists, whose list made again keeps its one image queue
        long queues = FragmentHost.runningQueues();
        activity.onBackPressed();
        Tabs.top(activity);
        assertEquals(queues, FragmentHost.runningQueues());
    }
}
