/*
 * Click listener for dashboard tabs that opens MainTabActivity using the tapped view's tag as the
 * action string.
 */
package playmusic.android.activity;

import android.util.Log;
import android.view.View;

class DashboardTabActivity$1 implements View.OnClickListener {
    final DashboardTabActivity activity;

    DashboardTabActivity$1(DashboardTabActivity dashboardtabactivity) {
        activity = dashboardtabactivity;
    }

    public void onClick(View view) {
        Log.d(DashboardTabActivity.TAG, "onClick");
        // The tag must be a String or null. Any other type makes this cast throw.
        String s = (String) view.getTag();
        MainTabActivity.startWithAction(activity, s);
    }
}
