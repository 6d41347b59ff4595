/*
 * Seeds the play history with two videos and checks the history tab of MainTabActivity. Tapping an
 * entry starts VideoPlayActivity with that entry's id, and removing a selected entry in multi-edit
 * mode leaves the other in place. open waits until both entries are listed and stores the fragment
 * in history, from which title reads each row's text1 label.
 */
package playmusic.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.app.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.IntentActions;
import playmusic.android.activity.MainTabActivity;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.entity.Video;
import playmusic.android.util.PlayHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records one play through PlayHistoryUtil, with only the id and title set.
     */
    private void play(String videoId, String title) {
        Video video = new Video();
        video.videoId = videoId;
        video.title = title;
        PlayHistoryUtil.addHistory(context, video);
    }

    /**
     * Set by open; the waitFor lambda and title both read it, so open must run first.
     */
    private PlayHistoryFragment history;

    @Before
    public void setUp() throws Exception {
        play("yt-a07", "Live at the Hall");
        play("yt-a14", "Acoustic Session");
    }

    private MainTabActivity open() throws Exception {
        MainTabActivity activity = Tabs.open(IntentActions.PLAY_HISTORY);
        history = Tabs.top(activity);
        FragmentHost.waitFor(() -> history.listView.getCount() == 2);
        return activity;
    }

    /**
     * Builds the row view fresh from the adapter instead of reading a laid-out child, so it works
     * for any position the adapter holds.
     */
    private String title(int position) {
        return ((TextView) history.listView.getAdapter().getView(position, null, history.listView)
                .findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void historyTabListsPlayedVideos() throws Exception {
        MainTabActivity activity = open();
        // The test does not fix the list order, so it finds the row that holds Live at the Hall
        // and expects the other row to hold Acoustic Session.
        int row = title(0).equals("Live at the Hall") ? 0 : 1;
        assertEquals("Acoustic Session", title(1 - row));

        Tabs.tapRow(history.listView, row);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("yt-a07", intent.getStringExtra("videoId"));
    }

    @Test
    public void removingHistoryEntries() throws Exception {
        MainTabActivity activity = open();
        shadowOf(activity).clickMenuItem(ViewIds.menu_multi_edit_mode);
        // The second title is saved before row 0 is selected and removed, so after the removal the
        // one remaining row must show it.
        String kept = title(1);
        Tabs.tapRow(history.listView, 0);
        history.actionMode.getMenu().performIdentifierAction(ViewIds.menu_remove, 0);
        // Confirms the removal in the dialog looked up as dialog.
        Tabs.dialog(activity, "dialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        FragmentHost.waitFor(() -> history.listView.getCount() == 1);
        assertEquals(kept, title(0));
    }
}
