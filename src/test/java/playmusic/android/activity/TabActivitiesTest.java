/*
 * Tests the tabbed activities built on BaseTabActivity: DashboardTabActivity, MainTabActivity and
 * SettingsActivity. Each activity keeps its tabs' action strings in tabTags in tab order. A tab is
 * therefore found by the index of its action, and the current tab is read back as a tag. Tab
 * clicks that leave the current activity are checked through the intent they record, and that
 * intent can be built into the next activity. Finding tab views in the TabWidget relies on the
 * real TabHost code running, which CallThroughTabHost arranges.
 */
package playmusic.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.app.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import playmusic.android.IntentActions;
import playmusic.android.fragment.TopFragment;
import playmusic.android.util.NetworkUtils;
import playmusic.android.util.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class TabActivitiesTest {

    /**
     * Builds and resumes the activity for an action, then drains the main looper so posted
     * fragment work has run before any assertion.
     */
    private static <T extends BaseTabActivity> T start(Class<T> type, String action) {
        T activity = Robolectric.buildActivity(type, new Intent(action)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String currentTag(BaseTabActivity activity) {
        return activity.tabTags.get(activity.getCurrentTabIndex());
    }

    /**
     * Takes the widget's child index to match the action's position in tabTags.
     */
    private static View tab(BaseTabActivity activity, String action) {
        return ((TabWidget) activity.findViewById(android.R.id.tabs))
                .getChildTabViewAt(activity.tabTags.indexOf(action));
    }

    /**
     * Takes and removes the next recorded activity intent, so each call sees a later one and an
     * earlier intent is not read twice.
     */
    private static Intent next(BaseTabActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dashboardOpensOnItsHiddenTab() {
        DashboardTabActivity dashboard = start(DashboardTabActivity.class, Intent.ACTION_MAIN);
        assertEquals(IntentActions.DASHBOARD, currentTag(dashboard));
        assertEquals(View.GONE, tab(dashboard, IntentActions.DASHBOARD).getVisibility());
        assertTrue(dashboard.getCurrentChildFragment() instanceof TopFragment);
    }

    @Test
    public void tappingAVisibleTabOpensMainTabActivityOnThatTab() {
        DashboardTabActivity dashboard = start(DashboardTabActivity.class, Intent.ACTION_MAIN);
        tab(dashboard, IntentActions.PLAYLIST).performClick();
        // The dashboard itself stays on its own tab. The chosen tab travels in the intent and only
        // takes effect in the MainTabActivity built from it.
        Intent intent = next(dashboard);
        assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(IntentActions.DASHBOARD, currentTag(dashboard));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        assertEquals(IntentActions.PLAYLIST, currentTag(main));
    }

    @Test
    public void searchMenuItemOpensTheSearchTab() {
        DashboardTabActivity dashboard = start(DashboardTabActivity.class, Intent.ACTION_MAIN);
        shadowOf(dashboard).clickMenuItem(ViewIds.menu_search);
        Intent intent = next(dashboard);
        assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(IntentActions.SEARCH, intent.getAction());
    }

    @Test
    public void startWithActionOpensTheNamedTabUnknownGivesRanking() {
        DashboardTabActivity dashboard = start(DashboardTabActivity.class, Intent.ACTION_MAIN);
        MainTabActivity.startWithAction(dashboard, IntentActions.SEARCH);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next(dashboard)).setup().get();
        assertEquals(IntentActions.SEARCH, currentTag(main));
        // An action that names no tab falls back to the ranking tab.
        assertEquals(IntentActions.RANKING, currentTag(start(MainTabActivity.class, "no.such.ACTION")));
    }

    @Test
    public void homeActsAsBackInsideATabsBackStack() {
        MainTabActivity main = start(MainTabActivity.class, IntentActions.PLAYLIST);
        FragmentManager tabManager = main.getCurrentFragment().getChildFragmentManager();
        // commit is asynchronous. Switching tabs away and back before the idle must still leave
        // the tab's back stack with exactly one entry.
        tabManager.beginTransaction().replace(ViewIds.fragment, new Fragment()).addToBackStack(null).commit();
        main.setCurrentTab(main.tabTags.indexOf(IntentActions.SEARCH));
        main.setCurrentTab(main.tabTags.indexOf(IntentActions.PLAYLIST));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabManager.getBackStackEntryCount());

        // Home pops the current tab's back stack first. The pop is queued, so
        // executePendingTransactions applies it before the count is read. Only once the stack is
        // empty does a second home finish the activity.
        shadowOf(main).clickMenuItem(android.R.id.home);
        tabManager.executePendingTransactions();
        assertEquals(0, tabManager.getBackStackEntryCount());
        assertFalse(main.isFinishing());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.isFinishing());
    }

    @Test
    public void cacheBadgeShowsTheCachedVideoCountUntilTheCacheTabIsShown() {
        ActivityController<MainTabActivity> controller =
                Robolectric.buildActivity(MainTabActivity.class, new Intent(IntentActions.PLAYLIST)).setup();
        MainTabActivity main = controller.get();
        // Showing the cache tab once clears any earlier count, so the badge starts hidden on the
        // playlist tab.
        main.setCurrentTab(main.tabTags.indexOf(IntentActions.CACHE));
        shadowOf(Looper.getMainLooper()).idle();
        main.setCurrentTab(main.tabTags.indexOf(IntentActions.PLAYLIST));
        assertEquals(View.GONE, main.badgeView.getVisibility());
        PlaylistManager.incrementVideoCacheBadgeCount(RuntimeEnvironment.getApplication());
        PlaylistManager.incrementVideoCacheBadgeCount(RuntimeEnvironment.getApplication());
        // Pausing and resuming makes the activity read the stored count again, so the two
        // increments show as 2.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.badgeView.getVisibility());
        assertEquals("2", main.badgeView.getText().toString());
        // Selecting the cache tab resets the stored count to 0 and hides the badge at once.
        main.setCurrentTab(main.tabTags.indexOf(IntentActions.CACHE));
        assertEquals(0, NetworkUtils.getVideoCacheBadgeCount(main));
        assertEquals(View.GONE, main.badgeView.getVisibility());
    }

    @Test
    public void settingsTabsOpenMainTabActivityButPlayingOpensThePlayer() {
        SettingsActivity settings = start(SettingsActivity.class, IntentActions.NICOVIDEO_SETTINGS);
        assertEquals(IntentActions.NICOVIDEO_SETTINGS, currentTag(settings));
        tab(settings, IntentActions.SEARCH).performClick();
        assertEquals(IntentActions.SEARCH, next(settings).getAction());
        ((ViewGroup) tab(settings, IntentActions.CACHE)).getChildAt(0).performClick();
        assertEquals(IntentActions.CACHE, next(settings).getAction());
        // The playing tab is the exception: it opens VideoPlayActivity rather than a
        // MainTabActivity tab.
        tab(settings, IntentActions.PLAYING).performClick();
        assertEquals(VideoPlayActivity.class.getName(), next(settings).getComponent().getClassName());
    }
}
