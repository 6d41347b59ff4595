/*
 * Robolectric tests of SearchFragment against StandInServer. setUp hosts the fragment with empty
 * arguments and widens both filters. A query goes in through submit(), and results() runs pending
 * child transactions before reading the child in frame_content, whose class depends on the chosen
 * site or search type. Further tests cover opening a channel (inside the tabs and as its own
 * screen), the request queue's lifetime, and the keyword history stored, picked and cleared
 * through search.keywordCursor.
 */
package playmusic.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import playmusic.android.activity.ChannelVideoListActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    /**
     * Made fresh in each setUp, so no test sees another's query or history selection.
     */
    private SearchFragment search;
    private SherlockFragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        search = new SearchFragment();
        search.setArguments(new Bundle());
        activity = FragmentHost.show(search);
        // any upload date, any length
        search.uploadDateSpinner.setSelection(3);
        // Same reasoning as the upload-date spinner: index 3 is taken as "any", so no result is
        // filtered out.
        search.durationSpinner.setSelection(3);
    }

    @Test
    public void emptyQueryIsRefusedAndAQueryListsResultsPerSite() throws Exception {
        // Searching with no keyword only shows a toast and never creates a results fragment.
        activity.findViewById(ViewIds.button_search).performClick();
        assertEquals("Enter a keyword", ShadowToast.getTextOfLatestToast());
        assertNull(results());

        submit("live");
        // A YouTube query shows a YoutubeVideoListFragment with 4 results.
        assertEquals("Blue City - さくら通り (Live)", firstResult(YoutubeVideoListFragment.class, 4).title);

        ((RadioButton) activity.findViewById(ViewIds.button_source_dailymotion)).performClick();
        assertEquals("dailymotion:x6rock", firstResult(GenreFragment.class, 1).videoId);
        GenreFragment dailymotion = (GenreFragment) results();
        // Dailymotion results come in a GenreFragment, and asking for the request at its next
        // offset returns null, so there is no further page to load.
        assertNull(dailymotion.createRequest(dailymotion.nextOffset));

        ((RadioButton) activity.findViewById(ViewIds.button_source_nicovideo)).performClick();
        // The nicovideo source uses a RankingFragment holding one result.
        assertEquals("Guitar Live Session", firstResult(RankingFragment.class, 1).title);
    }

    @Test
    public void channelSearchThenAChannelOpensItsVideos() throws Exception {
        ((RadioButton) activity.findViewById(ViewIds.button_type_channel)).performClick();
        // With the channel type picked, the same query lists channels instead of videos.
        submit("aurora");
        final ChannelListFragment channels = (ChannelListFragment) results();
        FragmentHost.waitFor(() -> channels.adapter.getCount() == 1);
        ListView listView = channels.listView.getRefreshableView();
        // The first item's position is the header count, since header views come before the
        // adapter's rows in the ListView.
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
        activity.getSupportFragmentManager().executePendingTransactions();

        final VideoListFragment videos =
                (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        // Opening a channel replaces the whole search screen in the activity's fragment container
        // and titles the action bar with the channel's name.
        assertEquals(ChannelVideoListFragment.class, videos.getClass());
        assertEquals("Aurora Lane", activity.getSupportActionBar().getTitle());
        FragmentHost.waitFor(() -> videos.adapter.getCount() == 9);
        assertEquals("Stand-in Song", videos.adapter.getItem(0).title);

        // back: the restored channel list is replaced again while its request is pending
        activity.getSupportFragmentManager().popBackStackImmediate();
        search.getChildFragmentManager().executePendingTransactions();
        FragmentHost.waitFor(() -> ((ChannelListFragment) results()).adapter.getCount() == 1);
        // Popping back restores the search fragment itself in the activity's container.
        assertEquals(search, activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment));
    }

    @Test
    public void aChannelOutsideTheTabsOpensItsVideoScreen() throws Exception {
        // Built outside any tab, the channel list starts a ChannelVideoListActivity on a click
        // instead of replacing fragments.
        final ChannelListFragment channels = ChannelListFragment.newInstance("aurora");
        SherlockFragmentActivity host = FragmentHost.show(channels);
        FragmentHost.waitFor(() -> channels.adapter.getCount() == 1);
        ListView listView = channels.listView.getRefreshableView();
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);

        Intent intent = shadowOf(host).getNextStartedActivity();
        // Builds the started screen from the captured intent, so its fragment loads the channel
        // from the intent's extras.
        ChannelVideoListActivity screen = Robolectric.buildActivity(ChannelVideoListActivity.class, intent).setup().get();
        final VideoListFragment videos =
                (VideoListFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.frame_content);
        FragmentHost.waitFor(() -> videos.adapter.getCount() == 9);
        assertEquals("Aurora Lane", screen.getSupportActionBar().getTitle());

        // the list made again keeps its one request queue, which stops with the list
        long queues = FragmentHost.runningQueues();
        // Detaching and attaching rebuilds the fragment's view, which must not start a second
        // queue; removing it must stop the one it has, so the count falls by one.
        host.getSupportFragmentManager().beginTransaction().detach(channels).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(channels).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(channels).commitNow();
        FragmentHost.waitFor(() -> FragmentHost.runningQueues() == queues - 1);
    }

    @Test
    public void keywordHistoryIsStoredPickedAndCleared() throws Exception {
        // the first load's cursor watches the table; a keyword added before that may go unseen
        FragmentHost.waitFor(() -> search.keywordCursor != null);
        // Submitting a query stores it as a keyword, seen here as the history cursor reaching one
        // row.
        submit("aurora");
        FragmentHost.waitFor(() -> search.keywordCursor != null && search.keywordCursor.getCount() == 1);

        // Puts different text in the box first, so the assertion shows that picking from history
        // replaced it.
        search.searchView.setQuery("other", false);
        activity.findViewById(ViewIds.button_keyword_history).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the first history entry fills in the query and runs the search, which lists 9
        // videos.
        popup.getListView().performItemClick(null, 0, 0);
        assertEquals("aurora", search.searchView.getQuery().toString());
        FragmentHost.waitFor(() -> ((VideoListFragment) results()).adapter.getCount() == 9);

        activity.findViewById(ViewIds.button_keyword_history).performClick();
        // The history dialog's positive button leads to a second dialog; idling lets it show, and
        // its positive button clears the stored keywords.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FragmentHost.waitFor(() -> search.keywordCursor != null && search.keywordCursor.getCount() == 0);
    }

    /**
     * Sets the query without submitting it, then presses the fragment's own search button, the
     * same path a user takes.
     */
    private void submit(String query) {
        search.searchView.setQuery(query, false);
        activity.findViewById(ViewIds.button_search).performClick();
    }

    /**
     * Runs pending child transactions first, since a search or source switch only queues the swap
     * of the results fragment.
     */
    private Fragment results() {
        search.getChildFragmentManager().executePendingTransactions();
        return search.getChildFragmentManager().findFragmentById(ViewIds.frame_content);
    }

    /**
     * Checks that the results fragment has the expected class, waits for exactly count rows, and
     * returns the first.
     */
    private playmusic.android.entity.Video firstResult(Class<?> type, final int count) throws Exception {
        final VideoListFragment list = (VideoListFragment) results();
        assertEquals(type, list.getClass());
        FragmentHost.waitFor(() -> list.adapter.getCount() == count);
        return list.adapter.getItem(0);
    }
}
