/*
 * Robolectric test of the ranking screen against StandInServer: it loads the first page, pages on
 * to the end, refreshes, and switches the source to nicovideo. The current child list is read from
 * frame_content through content(). scrollToEnd fakes the list's scroll callbacks so the list asks
 * for its next page.
 */
package playmusic.android.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playmusic.android.fragment.browse.RankingVideoSourceFragment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankingVideoSourceFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test so the ranking requests have a server to answer them.
        StandInServer.start();
    }

    @Test
    public void rankingLoadsPagesRefreshesAndSwitchesSource() throws Exception {
        RankingVideoSourceFragment ranking = RankingVideoSourceFragment.newInstance();
        SherlockFragmentActivity activity = FragmentHost.show(ranking);
        final VideoListFragment youtube = content(ranking);
        // The first page holds 25 videos; scrolling to the end loads 2 more, for 27.
        FragmentHost.waitFor(() -> youtube.adapter.getCount() == 25);
        assertEquals("Stand-in Song", youtube.adapter.getItem(0).title);

        scrollToEnd(youtube);
        FragmentHost.waitFor(() -> youtube.adapter.getCount() == 27);
        assertEquals("星野ソラ - Neon Heart (Official Video)", youtube.adapter.getItem(26).title);

        // A refresh drops the loaded pages back to the first 25, and paging again restores 27.
        new VideoListRefreshListener(youtube).onRefresh(youtube.listView);
        FragmentHost.waitFor(() -> youtube.adapter.getCount() == 25);
        scrollToEnd(youtube);
        FragmentHost.waitFor(() -> youtube.adapter.getCount() == 27);
        assertEquals("Blue City - Echoes (MV)", youtube.adapter.getItem(24).title);

        ((RadioButton) activity.findViewById(ViewIds.button_source_nicovideo)).performClick();
        // Runs the fragment swap queued by the source button now, so content() returns the new
        // child.
        ranking.getChildFragmentManager().executePendingTransactions();
        final VideoListFragment nico = content(ranking);
        assertEquals(RankingFragment.class, nico.getClass());
        FragmentHost.waitFor(() -> nico.adapter.getCount() == 6);
        assertEquals("nicovideo:sm9", nico.adapter.getItem(0).videoId);
    }

    /**
     * The fragment the ranking screen currently shows in its frame_content container.
     */
    private static VideoListFragment content(RankingVideoSourceFragment ranking) {
        return (VideoListFragment) ranking.getChildFragmentManager().findFragmentById(ViewIds.frame_content);
    }

    /**
     * Reports the last rows as visible and the scroll as idle to the pull-to-refresh list, which
     * is what makes it ask for the next page.
     */
    private static void scrollToEnd(VideoListFragment list) {
        ListView listView = list.listView.getRefreshableView();
        int total = listView.getCount();
        // With 25 rows this passes first visible 20 and 5 visible, so rows 20 to 24 show and the
        // last row is in view.
        list.listView.onScroll(listView, total - 5, 5, total);
        list.listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
