/*
 * One-shot pre-draw listener that first removes itself, so adjustVideoView runs only once, on the
 * first pass after layout, when sizes are known.
 */
package playmusic.android.activity;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class VideoPlayActivity$7 implements ViewTreeObserver.OnPreDrawListener {
    final VideoPlayActivity activity;
    private final FrameLayout layout;

    VideoPlayActivity$7(VideoPlayActivity videoplayactivity, FrameLayout framelayout) {
        activity = videoplayactivity;
        layout = framelayout;
    }

    public boolean onPreDraw() {
        Log.d(VideoPlayActivity.TAG, "onPreDraw");
        layout.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.adjustVideoView();
        // Returning true lets this frame draw with the adjusted view.
        return true;
    }
}
