/*
 * Preference listener that keeps the cache badge in step with the stored "videoCacheBadgeCount".
 * Changes to other keys are only logged.
 */
package playmusic.android.activity;

import android.content.SharedPreferences;
import android.util.Log;

class BaseTabActivity$1 implements SharedPreferences.OnSharedPreferenceChangeListener {
    final BaseTabActivity activity;

    BaseTabActivity$1(BaseTabActivity basetabactivity) {
        activity = basetabactivity;
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s) {
        Log.d(BaseTabActivity.TAG2, (new StringBuilder()).append("onSharedPreferenceChanged: key=").append(s).toString());
        if (s.equals("videoCacheBadgeCount")) {
            int i = sharedpreferences.getInt("videoCacheBadgeCount", 0);
            Log.d(BaseTabActivity.TAG2, (new StringBuilder()).append("onSharedPreferenceChanged: updating badge count=").append(i).toString());
            activity.badgeView.setText(String.valueOf(i));
            // A missing value reads as 0. For example, 3 shows the badge with text "3", while 0
            // sets the text "0" and hides it.
            if (i > 0) {
                activity.badgeView.show(true);
            } else {
                activity.badgeView.hide(true);
            }
        }
    }
}
