/*
 * Runnable that hides the activity's controls when posted. TargetApi(JELLY_BEAN) only silences lint
 * and adds no runtime version check.
 */
package playmusic.android.activity;

import android.annotation.TargetApi;
import android.os.Build;

class HideControlsRunnable implements java.lang.Runnable {
    final VideoPlayActivity activity;

    HideControlsRunnable(VideoPlayActivity videoplayactivity) {
        activity = videoplayactivity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void run() {
        activity.hideControls();
    }
}
