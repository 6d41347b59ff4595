/*
 * Settings tab screen, started plainly or with the NICOVIDEO_SETTINGS action. After the base
 * onCreate it looks up the tab widget and gives each tab view a click listener plus the matching
 * tag from tabTags, so a tap opens MainTabActivity with that tag as action (a tab the base class has
 * a listener for, the Playing tab, keeps it and opens the player). onDestroy removes the
 * listeners and tags again. Search and home are handled here; other menu items go to the base
 * class.
 */
package playmusic.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.app.resources.MenuRes;
import com.app.resources.ViewIds;

import playmusic.android.IntentActions;

public class SettingsActivity extends BaseTabActivity {

    static final String TAG = SettingsActivity.class.getSimpleName();

    public static void start(Activity context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public static void startNicovideoSettings(Activity context) {
        final Intent intent = new Intent(context, SettingsActivity.class);
        intent.setAction(IntentActions.NICOVIDEO_SETTINGS);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        // Setup tab items.
        final int len = tabWidget.getChildCount();
        for (int i = 0; i < len; i++) {
            final View child = tabViewAt(i);
            final View.OnClickListener l = tabClickListenerAt(i);
            child.setOnClickListener((l == null) ? tabClickListener : l);
            // Tab i receives tabTags entry i, so tabTags must list tags in tab order with at least
            // as many entries as there are tabs.
            child.setTag(tabTags.get(i));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        final int len = tabWidget.getChildCount();
        for (int i = 0; i < len; i++) {
            final View child = tabViewAt(i);
            // Clearing listeners and tags drops the references from the tab views back to this
            // activity. tabWidget must already have been set by onCreate.
            child.setOnClickListener(null);
            child.setOnTouchListener(null);
            child.setTag(null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getRankingTabIndex() {
        // The settings tag position serves as the ranking tab index for the base class.
        return tabTags.indexOf(IntentActions.SETTINGS);
    }

    private TabWidget tabWidget;

    /**
     * The view a tap on tab i lands on: for the Saved tab, its own view inside the FrameLayout that
     * addCacheBadge put around it.
     */
    private View tabViewAt(int i) {
        final View child = tabWidget.getChildTabViewAt(i);
        return i == tabTags.indexOf(IntentActions.CACHE) ? ((ViewGroup) child).getChildAt(0) : child;
    }

    /**
     * Field initializers run at construction, before onCreate, so this is set when onCreate hands
     * it to the tabs.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Click listener for settings tabs that opens MainTabActivity with the tapped tab's String tag,
     * set in SettingsActivity.onCreate, as the action.
     */
    static class TabClickListener implements View.OnClickListener {
        final SettingsActivity activity;

        TabClickListener(SettingsActivity settingsactivity) {
            activity = settingsactivity;
        }

        public void onClick(View view) {
            Log.d(TAG, "onClick");
            String s = (String) view.getTag();
            MainTabActivity.startWithAction(activity, s);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(MenuRes.activity_dashboard_tab, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        final int itemId = item.getItemId();

        if (itemId == ViewIds.menu_search) {
            MainTabActivity.startWithAction(this, IntentActions.SEARCH);
            handled = true;
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

}
