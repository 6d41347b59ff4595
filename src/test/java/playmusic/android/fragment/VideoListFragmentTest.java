/*
 * Robolectric tests of tapping and caching rows in a YouTube search list hosted by FragmentHost
 * against StandInServer. NoPreplayAdActivity returns an empty pre-play mediation id from its
 * resources, while a plain BaseAdActivity keeps the configured one; the first two tests show that
 * this choice decides whether a tap starts VideoPlayActivity or shows PreplayDialogFragment. The
 * third test marks one video as cached in the provider, then checks the cache button texts and the
 * VideoCacheService request that a click sends.
 */
package playmusic.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.activity.ads.BaseAdActivity;
import playmusic.android.entity.Video;
import playmusic.android.fragment.dialog.PreplayDialogFragment;
import playmusic.android.service.VideoCacheService;
import playmusic.android.util.VideoCacheHelper;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    /** A screen of a build without a pre-play ad. */
    public static class NoPreplayAdActivity extends BaseAdActivity {
        /**
         * Built once on the first getResources call, then returned on every later call.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                // Wraps the base assets, metrics and configuration so every lookup except the one
                // overridden below behaves as before.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only the pre-play mediation id becomes an empty string; all other ids go
                        // to the base resources.
                        return id == StringRes.preplay_mediation_id ? "" : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @Test
    public void tappingAVideoRowOpensThePlayer() throws Exception {
        // With no pre-play ad id, the tap should go straight to the player.
        BaseAdActivity activity = FragmentHost.show(NoPreplayAdActivity.class, searchResults());
        tapFirstRow(activity);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("play", intent.getAction());
        assertEquals("yt-a07", ((Video) intent.getParcelableExtra("video")).videoId);
    }

    @Test
    public void tappingAVideoRowShowsThePreplayDialogWhenItsAdIsSet() throws Exception {
        // BaseAdActivity keeps its configured ad id, so the tap shows the pre-play dialog and
        // starts nothing.
        BaseAdActivity activity = FragmentHost.show(BaseAdActivity.class, searchResults());
        tapFirstRow(activity);

        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PreplayDialogFragment.TAG));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cacheTagsShowTheRowsCacheStatusAndAskForCaching() throws Exception {
        // Marks yt-a13 in the cache table with status 4 before the list loads, so the list reads
        // it as already cached.
        Video cached = new Video();
        cached.videoId = "yt-a13";
        VideoCacheHelper.setStatus(RuntimeEnvironment.getApplication(),
                VideoCacheHelper.getOrInsertId(RuntimeEnvironment.getApplication(), cached), 4);
        SherlockFragmentActivity activity = FragmentHost.show(searchResults());
        final VideoListFragment list = (VideoListFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.fragment);
        // Waits for all 4 rows and for row 1 (yt-a13) to read as cache status 2, which the button
        // shows as "Saved".
        FragmentHost.waitFor(() -> list.adapter.getCount() == 4 && list.adapter.getItem(1).cacheStatus == 2);
        ListView listView = list.listView.getRefreshableView();
        assertEquals("Saved", cacheButton(list, 1, listView).getText());

        // Clicking row 0's cache button sets its status to 1 at once, so it reads "Saving", and
        // starts VideoCacheService with that video as its extra.
        cacheButton(list, 0, listView).performClick();
        assertEquals(1, list.adapter.getItem(0).cacheStatus);
        assertEquals("Saving", cacheButton(list, 0, listView).getText());
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(VideoCacheService.class.getName(), intent.getComponent().getClassName());
        assertEquals("yt-a07", ((Video) intent.getParcelableExtra(VideoCacheService.VIDEO_EXTRA)).videoId);
    }

    /**
     * Inflates a fresh row view from the adapter to read the button as it would be drawn now.
     */
    private static Button cacheButton(VideoListFragment list, int position, ListView listView) {
        return (Button) list.adapter.getView(position, null, listView).findViewById(ViewIds.button_cache);
    }

    /**
     * A video search for "live" with the three other filters left null; it returns 4 rows, with
     * yt-a07 first.
     */
    private static YoutubeVideoListFragment searchResults() {
        return YoutubeVideoListFragment.newSearchVideos("live", null, null, null);
    }

    private static void tapFirstRow(BaseAdActivity activity) throws Exception {
        final VideoListFragment list = (VideoListFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.fragment);
        FragmentHost.waitFor(() -> list.adapter.getCount() == 4);
        ListView listView = list.listView.getRefreshableView();
        // The header count is the ListView position of adapter row 0; it also serves as the id
        // argument here.
        int position = listView.getHeaderViewsCount();
        listView.performItemClick(list.adapter.getView(0, null, listView), position, position);
    }
}
