package playmusic.android.util;

import android.app.Activity;

import common.analytics.AnalyticsAdapter;
import playmusic.android.app.PlayMusicApplication;

/**
 * Runs an activity's analytics session from onStart to onStop through the app's adapter. It may be
 * made in the activity's constructor: the Application is read only when used.
 */
public class ActivityAnalytics {
    private final Activity activity;

    public ActivityAnalytics(Activity activity) {
        this.activity = activity;
    }

    public AnalyticsAdapter getAnalyticsAdapter() {
        return ((PlayMusicApplication) activity.getApplication()).getAnalyticsAdapter();
    }

    public void onStart() {
        AnalyticsAdapter adapter = getAnalyticsAdapter();
        if (adapter != null) {
            adapter.startSession(activity);
        }
    }

    public void onStop() {
        AnalyticsAdapter adapter = getAnalyticsAdapter();
        if (adapter != null) {
            adapter.endSession(activity);
        }
    }
}
