/*
 * Volley error listener for the video info request. It logs the error with its cause and shows the
 * same short toast as an empty response, leaving activity.mVideo unchanged.
 */
package playmusic.android.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.resources.StringRes;

class VideoInfoErrorListener implements Response.ErrorListener {
    final VideoPlayActivity activity;

    VideoInfoErrorListener(VideoPlayActivity videoplayactivity) {
        activity = videoplayactivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w(VideoPlayActivity.TAG, "Feed fetch failed", error);
        Toast.makeText(activity.getApplicationContext(), StringRes.error_request_video_info, Toast.LENGTH_SHORT).show();
    }
}
