/*
 * Checks the related-videos screen opened by its two static starters, one from a song's title and
 * artist and one from an artist alone. open lets a plain host activity call the starter, takes the
 * intent it recorded and builds the screen from it. list and heading read the pull-to-refresh list
 * and the title text. The test waits for the list to fill, then follows the first data row through
 * the pre-play dialog to the player intent. idle and waitFor come from VideoPlayActivityTest,
 * whose App class this config also uses.
 */
package playmusic.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static playmusic.android.activity.VideoPlayActivityTest.idle;
import static playmusic.android.activity.VideoPlayActivityTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import playmusic.android.entity.ArtistEntity;
import playmusic.android.entity.SongEntity;
import playmusic.android.entity.Video;
import playmusic.android.fragment.dialog.PreplayDialogFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoPlayActivityTest.App.class)
public class RelatedVideoActivityTest {

    static RelatedVideoActivity open(Consumer<Activity> starter) {
        Activity host = Robolectric.setupActivity(Activity.class);
        starter.accept(host);
        RelatedVideoActivity activity = Robolectric.buildActivity(
                RelatedVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(ViewIds.listview)).getRefreshableView();
    }

    static String heading(Activity activity) {
        return ((TextView) activity.findViewById(ViewIds.text_seatch_title)).getText().toString();
    }

    @Test
    public void relatedVideosForATitleAndAnArtistListVideosAndARowPlaysOne() throws Exception {
        SongEntity song = new SongEntity();
        song.title = "Morning Light";
        song.artistName = "Aurora Lane";
        RelatedVideoActivity activity = open(host -> RelatedVideoActivity.startWithTitle(host, song));
        // The adapter count includes the header views, so more items than headers means at least
        // one video row has arrived.
        waitFor(() -> list(activity).getAdapter().getCount() > list(activity).getHeaderViewsCount());
        assertEquals("Related to Morning Light", heading(activity));

        // a row opens the pre-play dialog (its ad id is set), whose Play starts the player
        ListView list = list(activity);
        // The first data row comes right after the headers, so its position equals the header
        // count. performItemClick also needs the laid-out child at that index.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        idle();
        // The pre-play dialog belongs to the fragment in frame_content and is found through that
        // fragment's child fragment manager, not the activity's own manager.
        DialogFragment preplay = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.frame_content).getChildFragmentManager()
                .findFragmentByTag(PreplayDialogFragment.TAG);
        preplay.getDialog().findViewById(ViewIds.button_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Aurora Lane - Morning Light (Official Video)",
                ((Video) play.getParcelableExtra("video")).title);

        ArtistEntity artist = new ArtistEntity();
        artist.name = "Aurora Lane";
        RelatedVideoActivity byArtist = open(host -> RelatedVideoActivity.startWithArtist(host, artist));
        // The artist search must yield at least two rows past the headers before the heading and
        // the hidden type spinner are checked.
        waitFor(() -> list(byArtist).getAdapter().getCount() > list(byArtist).getHeaderViewsCount() + 1);
        assertEquals("Related to Aurora Lane", heading(byArtist));
        assertEquals(View.GONE, byArtist.findViewById(ViewIds.spinner_type).getVisibility());
    }
}
