/*
 * Builds the GData URL of one video entry and wraps it in a VideoXmlRequest with the given
 * listeners.
 */
package playmusic.android.request;

import android.net.Uri;

import com.android.volley.Response;

import playmusic.android.AppConfig;
import playmusic.android.entity.Video;

/** Builds the request for one video's GData (v2) entry, e.g. feed "videos" and a YouTube video id. */
public class VideoRequestBuilder {
    private final String feed;
    private final String videoId;
    private final Response.Listener<Video> listener;
    private final Response.ErrorListener errorListener;

    public VideoRequestBuilder(String feed, String videoId, Response.Listener<Video> listener,
                               Response.ErrorListener errorListener) {
        this.feed = feed;
        this.videoId = videoId;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public VideoXmlRequest build() {
        // appendPath encodes the id as one path segment after the feed path, and "v=2" selects the
        // API version. E.g. feed "videos" and id "abc" give YOUTUBE_GDATA_HOST +
        // "/feeds/api/videos/abc?v=2".
        String url = Uri.parse(AppConfig.YOUTUBE_GDATA_HOST + "/feeds/api/" + feed).buildUpon()
                .appendPath(videoId).appendQueryParameter("v", "2").build().toString();
        return new VideoXmlRequest(url, listener, errorListener);
    }
}
