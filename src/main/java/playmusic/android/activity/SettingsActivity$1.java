/*
 * Click listener for settings tabs that opens MainTabActivity with the tapped tab's String tag,
 * set in SettingsActivity.onCreate, as the action.
 */
package playmusic.android.activity;

import android.util.Log;
import android.view.View;

class SettingsActivity$1 implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsActivity$1(SettingsActivity settingsactivity) {
        activity = settingsactivity;
    }

    public void onClick(View view) {
        Log.d(SettingsActivity.TAG, "onClick");
        String s = (String) view.getTag();
        MainTabActivity.startWithAction(activity, s);
    }
}
