package playmusic.android.service;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Matches the requests of a controller, to cancel them when the service goes. The controller's queue is its own,
 * so every request in it matches.
 */
class PlaybackRequestFilter implements RequestQueue.RequestFilter {

    PlaybackRequestFilter(VideoPlaybackController controller) {
    }

    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
