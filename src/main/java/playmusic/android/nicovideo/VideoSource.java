/*
 * Contract that each video site implements: converting between app-wide video keys, plain strings
 * and page URIs, reporting what the site supports and whether the user is signed in, and building
 * the volley request and fragments for a video.
 */
package playmusic.android.nicovideo;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.velvanor.android.videoresolver.Requester;

import playmusic.android.entity.Video;

public interface VideoSource extends Requester {

    Uri buildUri(String videoId);

    String extractVideoId(String videoId);

    String extractVideoId(Uri url);

    boolean isSupportedUrl(String url);

    boolean supportsRelatedVideos();

    boolean supportsDownload();

    boolean isSignedIn();

    Request<?> createRequest(String videoId, Listener<Video> listener,
            ErrorListener errorListener);

    Fragment createFragment(Video video);

    Fragment createRelatedFragment(Video video, boolean fullHeightLayout);
}
