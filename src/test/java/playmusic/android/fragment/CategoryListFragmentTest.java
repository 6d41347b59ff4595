/*
 * Opens the category tab and drills into rows by position: row 0 opens the artist list, row 1 the
 * iTunes ranking and row 2 the age-group ranking. The two rankings host a TrackListFragment in
 * their child frame_content container once their request answers. Spinners are driven through
 * select, results are awaited by polling the main looper through FragmentHost.waitFor, and taps
 * are checked by the RelatedVideoActivity intent they start. One test feeds a hand-built chart
 * straight into TrackResponseListener to check rank-range paging, and another counts running
 * request queues across a back-stack round trip.
 */
package playmusic.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playmusic.android.IntentActions;
import playmusic.android.activity.MainTabActivity;
import playmusic.android.activity.RelatedVideoActivity;
import playmusic.android.entity.Country;
import playmusic.android.entity.Track;
import playmusic.android.fragment.browse.AgeGroupRankingFragment;
import playmusic.android.fragment.browse.ArtistsFragment;
import playmusic.android.fragment.browse.ITunesRankingFragment;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {
    private MainTabActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Tabs.open(IntentActions.CATEGORY);
    }

    /** Opens a row of the category list. */
    private <T extends android.support.v4.app.Fragment> T category(int position) {
        // Returns whatever fragment is on top after the tap, typed by the caller's variable.
        Tabs.tapRow(Tabs.list(Tabs.top(activity)), position);
        return Tabs.top(activity);
    }

    private static void select(Spinner spinner, Object item) {
        long t = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Every matching item is selected in turn, so with duplicates the last match wins;
        // matching uses the item's equals, so 2013 matches only Integer items and the Country
        // match depends on Country.equals.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        // Idles so the selection's listener runs before the caller checks its effects.
        Tabs.idle();
    }

    private static TrackListFragment trackList(android.support.v4.app.Fragment parent, final int count)
            throws Exception {
        // Polls until the child fragment in frame_content exists and its adapter holds exactly
        // count items, then looks it up again to return it.
        FragmentHost.waitFor(() -> {
            TrackListFragment list = (TrackListFragment) parent.getChildFragmentManager()
                    .findFragmentById(ViewIds.frame_content);
            return list != null && list.adapter.getCount() == count;
        });
        return (TrackListFragment) parent.getChildFragmentManager().findFragmentById(ViewIds.frame_content);
    }

    @Test
    public void iTunesRankingOfACountryListsItsTracksWhichOpenRelatedVideos() throws Exception {
        ITunesRankingFragment ranking = category(1);
        Country japan = new Country();
        japan.code = "JP";
        select((Spinner) ranking.getView().findViewById(ViewIds.spinner_country), japan);
        // Picking a country is expected to leave the rank range at 0.
        assertEquals(0, ranking.getRankRange());

        TrackListFragment tracks = trackList(ranking, 6);
        // The code is passed on in lower case, "jp", though the selected Country has "JP".
        assertEquals("jp", tracks.getArguments().getString(TrackListFragment.COUNTRY_CODE));
        assertEquals("夜空のうた", tracks.adapter.getItem(0).title);
        // The track in row 2 supplies the title and artist extras of the RelatedVideoActivity
        // intent.
        Tabs.tapRow(tracks.listView, 2);
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(RelatedVideoActivity.class.getName(), related.getComponent().getClassName());
        assertEquals("Neon Heart", related.getStringExtra(RelatedVideoActivity.TITLE_KEY));
        assertEquals("Aurora Lane", related.getStringExtra(RelatedVideoActivity.ARTIST_NAME_KEY));
    }

    @Test
    public void aRankRangeListsItsFiftyRanks() throws Exception {
        // The default ranking first loads 5 tracks; that fragment is then reused with a hand-built
        // chart.
        TrackListFragment tracks = trackList(category(1), 5);
        List<Track> chart = new ArrayList<Track>();
        // Ranks 1 to 120, so range 2 has a full 50 entries to choose from.
        for (int rank = 1; rank <= 120; rank++) {
            Track track = new Track();
            track.rank = rank;
            chart.add(track);
        }
        // With RANK_RANGE 2, the listener is expected to keep 50 tracks, the first with rank 51.
        tracks.getArguments().putInt(TrackListFragment.RANK_RANGE, 2);
        new TrackResponseListener(tracks).onResponse(chart);
        assertEquals(50, tracks.adapter.getCount());
        assertEquals(51, tracks.adapter.getItem(0).rank);
    }

    @Test
    public void artistsListOpensAnArtistsVideos() throws Exception {
        ArtistsFragment artists = category(0);
        // The sticky-header view wraps a plain ListView, whose count and rows the test drives.
        ListView list = ((StickyListHeadersListView) artists.getView().findViewById(ViewIds.listview))
                .getWrappedList();
        FragmentHost.waitFor(() -> list.getCount() == 5);
        // The header for position 1 is expected to show the initial A.
        assertEquals("A", ((TextView) ((StickyListHeadersListView) artists.getView().findViewById(ViewIds.listview))
                .getAdapter().getHeaderView(1, null, list).findViewById(ViewIds.text_initial)).getText());

        Tabs.tapRow(list, 1);
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(RelatedVideoActivity.class.getName(), related.getComponent().getClassName());
        assertEquals("Aurora Lane", related.getStringExtra(RelatedVideoActivity.ARTIST_NAME_KEY));

        // back to the list over the back stack keeps its one request queue, which stops with the list
        long queues = FragmentHost.runningQueues();
        // Pushes an empty fragment over the artist list on the tab's child manager; the first pop
        // returns to the artist list and the second leaves it, after which exactly one queue
        // should stop.
        FragmentManager tab = activity.getCurrentFragment().getChildFragmentManager();
        tab.beginTransaction().replace(ViewIds.fragment, new android.support.v4.app.Fragment()).addToBackStack(null)
                .commit();
        tab.executePendingTransactions();
        tab.popBackStackImmediate();
        tab.popBackStackImmediate();
        // runningQueues counts live CacheDispatcher threads, so the wait ends once one of them has
        // exited.
        FragmentHost.waitFor(() -> FragmentHost.runningQueues() == queues - 1);
    }

    @Test
    public void ageGroupRankingListsAYearsSongs() throws Exception {
        AgeGroupRankingFragment ageGroups = category(2);
        // 2013 is autoboxed to Integer, which is the type the equals match in select compares
        // against.
        select((Spinner) ageGroups.getView().findViewById(ViewIds.spinner_year), 2013);

        TrackListFragment tracks = trackList(ageGroups, 4);
        // The first of the year's four tracks is expected to be Morning Light.
        assertEquals("Morning Light", tracks.adapter.getItem(0).title);
    }
}
