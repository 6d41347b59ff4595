/*
 * Volley success listener for the video info request, called on the main thread. A non-null Video
 * is stored on the activity and drives the screen update; a null result is treated as a failed
 * lookup.
 */
package playmusic.android.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.app.resources.StringRes;

import playmusic.android.entity.Video;

class VideoInfoListener implements Response.Listener<Video> {
    final VideoPlayActivity activity;

    VideoInfoListener(VideoPlayActivity videoplayactivity) {
        activity = videoplayactivity;
    }

    @Override
    public void onResponse(Video video) {
        if (video != null) {
            // Stored before the calls below, so the related fragment setup and the rebuilt options
            // menu can read it.
            activity.mVideo = video;
            activity.setupViewPager(video);
            activity.setupRelatedFragment();
            activity.supportInvalidateOptionsMenu();
        } else {
            Log.w(VideoPlayActivity.TAG, "Feed has no video entry.");
            Toast.makeText(activity.getApplicationContext(), StringRes.error_request_video_info, Toast.LENGTH_SHORT).show();
        }
    }
}
