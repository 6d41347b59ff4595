/*
 * Runnable that calls the activity's deferred update when posted. TargetApi(16) only silences lint
 * and adds no runtime version check.
 */
package playmusic.android.activity;

import android.annotation.TargetApi;

class VideoPlayActivity$3 implements java.lang.Runnable {
    final VideoPlayActivity activity;

    VideoPlayActivity$3(VideoPlayActivity videoplayactivity) {
        activity = videoplayactivity;
    }

    @TargetApi(16)
    public void run() {
        activity.runDeferredUpdate();
    }
}
