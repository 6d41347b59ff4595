/*
 * Dashboard tab screen that registers itself with the application object for its whole lifetime,
 * optionally sets up ads, and routes tab clicks, the search item and a two-button dialog to other
 * screens. onCreate reports creation first, then sets up ads, then attaches the activity.
 * onDestroy reports destruction after the base teardown. Tab clicks that the base class leaves
 * unhandled fall back to a listener that opens MainTabActivity with the tapped tab's tag as the
 * action.
 */
package playmusic.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.app.resources.MenuRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import playmusic.android.IntentActions;
import playmusic.android.app.PlayMusicApplication;
import playmusic.android.util.ads.SGApplication;

public class DashboardTabActivity extends BaseTabActivity implements DialogInterface.OnClickListener {

    static final String TAG = DashboardTabActivity.class.getSimpleName();

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PlayMusicApplication app = (PlayMusicApplication) getApplication();
        app.onDashboardCreate();
        // ad
        if (SGApplication.adsEnabled) {
            app.initAds(this);
            // Ads are initialized before loading. Both steps are skipped when
            // SGApplication.adsEnabled is false.
            app.loadAds(this);
        }

        // Attached on every creation, including re-creation after a configuration change.
        app.attachActivity(this);
        app.attachDashboard(this);
    }

    @Override
    protected void setupHomeButton() {

        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getRankingTabIndex() {
        // The dashboard's own tag position is what the base class receives as the ranking tab
        // index.
        return tabTags.indexOf(IntentActions.DASHBOARD);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View.OnClickListener tabClickListenerAt(int index) {
        final View.OnClickListener l = super.tabClickListenerAt(index);
        // The base listener wins when there is one. A null means the base class has none for this
        // index, so the dashboard listener is used.
        return (l == null) ? tabClickListener : l;
    }

    /**
     * Initialized during construction, so it is already non-null when tab setup asks for it.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Click listener for dashboard tabs that opens MainTabActivity using the tapped view's tag as the
     * action string.
     */
    static class TabClickListener implements View.OnClickListener {
        final DashboardTabActivity activity;

        TabClickListener(DashboardTabActivity dashboardtabactivity) {
            activity = dashboardtabactivity;
        }

        public void onClick(View view) {
            Log.d(TAG, "onClick");
            // The tag must be a String or null. Any other type makes this cast throw.
            String s = (String) view.getTag();
            MainTabActivity.startWithAction(activity, s);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        final PlayMusicApplication app = (PlayMusicApplication) getApplication();
        app.onDashboardDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With ads on, back goes to the application and handled stays true, so the default
                // back handling, which finishes the activity, does not run.
                if (SGApplication.adsEnabled) {
                    ((PlayMusicApplication) this.getApplication()).onBackKey(this);
                } else {
                    handled = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }

        return handled;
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

        // Search opens MainTabActivity with the SEARCH action. Every other item, including home,
        // goes to the base class.
        if (itemId == ViewIds.menu_search) {
            MainTabActivity.startWithAction(this, IntentActions.SEARCH);
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Dismissed first, so the dialog is gone whichever screen opens next.
        dialog.dismiss();

        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                SettingsActivity.startNicovideoSettings(DashboardTabActivity.this);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
            // The negative button and any other button, such as neutral, open the sign-up URL from
            // the string resources in an external viewer through ACTION_VIEW.
            default:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(getString(StringRes.nicovideo_sign_up_url))));
                break;
        }
    }

}
