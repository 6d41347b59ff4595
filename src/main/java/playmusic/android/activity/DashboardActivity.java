package playmusic.android.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The dashboard when the tabs are not shown on it (capabilities__show_tabs_in_dashboard false): the dashboard
 * screen with its tab bar hidden; its buttons and the search item open the tab screen.
 */
public class DashboardActivity extends DashboardTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(android.R.id.tabs).setVisibility(View.GONE);
    }
}
