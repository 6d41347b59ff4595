/*
 * Reports a screen view to the application's analytics adapter for fragments that supply a screen
 * name. Only fragments implementing ScreenNameProvider with a non-empty name are tracked; all
 * others are skipped without any call.
 */
package playmusic.android.fragment.tracking;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import common.analytics.AnalyticsAdapter;
import playmusic.android.app.PlayMusicApplication;

public class ScreenTracker {
    private static final String TAG = ScreenTracker.class.getSimpleName();

    public ScreenTracker() {
    }

    public void trackFragment(Fragment fragment) {
        if (fragment instanceof ScreenNameProvider) {
            ScreenNameProvider screenNameProvider = (ScreenNameProvider)fragment;
            String screenName = screenNameProvider.getScreenName();

            if (!TextUtils.isEmpty(screenName)) {
                sendScreenView(fragment, screenName);
            } else {
                Log.d(TAG, "onStart: screenName is empty. Skip tracking");
            }
        }
    }

    public void onFragmentStop(Fragment fragment) {

    }

    public void sendScreenView(Fragment fragment, String screenName) {
        // The fragment must be attached and its application must be a PlayMusicApplication; when
        // no analytics adapter is set, the view is dropped.
        PlayMusicApplication app = (PlayMusicApplication) fragment.getActivity().getApplication();
        AnalyticsAdapter analytics = app.getAnalyticsAdapter();
        if (analytics != null) {
            analytics.trackPageView(screenName);
        }
    }
}
