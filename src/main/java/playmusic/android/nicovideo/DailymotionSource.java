/*
 * Dailymotion implementation of VideoSource, built on DailymotionHandler. App-wide keys have the
 * form name:id, where name is getName(), and the methods convert between those keys, page URIs and
 * volley requests. Fragments show the uploader and related feeds with the ad ticker turned off.
 */
package playmusic.android.nicovideo;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.velvanor.android.videoresolver.DailymotionHandler;

import playmusic.android.AppConfig;
import playmusic.android.entity.Video;
import playmusic.android.fragment.GenreFragment;
import playmusic.android.request.DailymotionRequest;

public class DailymotionSource extends DailymotionHandler implements
        VideoSource {

    private static final String KEY_SEPARATOR = ":";

    @Override
    public boolean isSupportedUrl(String url) {
        // A string counts as supported only when it carries this source's prefix.
        return (extractVideoId(url)) != null;
    }

    @Override
    public Uri buildUri(String videoId) {
        String id = extractVideoId(videoId);
        // The prefix is stripped from the key first: for a key N:x2abc, where N is getName(), the
        // path ends in /video/x2abc. Any other key gives null.
        return (id == null) ? null : Uri.parse(AppConfig.DAILYMOTION_HOST + "/video/").buildUpon()
                .appendPath(id).build();
    }

    @Override
    public String extractVideoId(String url) {
        String videoId = null;
        if (url != null) {
            // Only the first colon splits the key, so anything after it, later colons included,
            // stays in the id.
            int idx = url.indexOf(KEY_SEPARATOR);
            if (idx != -1) {
                if (url.substring(0, idx).equals(getName())) {
                    videoId = url.substring(idx + 1);
                }
            }
        }
        return videoId;
    }

    @Override
    public String extractVideoId(Uri url) {
        String id = getVideoId(url);
        if (id == null) {
            return null;
        }
        // in case id contains underscore
        int idx = id.indexOf("_");
        // For example, x2abc_some-title becomes x2abc before the prefix is added.
        if (idx != -1) {
            id = id.substring(0, idx);
        }
        return getName() + KEY_SEPARATOR + id;
    }

    @Override
    public Fragment createFragment(Video video) {
        Fragment fragment = GenreFragment.newFeedInstance(video.uploaderVideoLinkUrl);
        fragment.getArguments().putBoolean("showAdTicker", false);
        return fragment;
    }

    @Override
    public Fragment createRelatedFragment(Video video, boolean fullHeightLayout) {
        Fragment fragment = GenreFragment.newMiniFeedInstance(video.relatedLinkUrl,
                fullHeightLayout);
        fragment.getArguments().putBoolean("showAdTicker", false);
        return fragment;
    }

    @Override
    public Request<?> createRequest(String id, Listener<Video> listener,
            ErrorListener errorListener) {
        // Expects a prefixed key; a bare or foreign id yields null and no request.
        String videoId = extractVideoId(id);
        return (videoId == null) ? null : new DailymotionRequest(videoId,
                listener, errorListener).build();

    }

    @Override
    public boolean supportsRelatedVideos() {
        return true;
    }

    @Override
    public boolean supportsDownload() {
        return true;
    }
    
    @Override
    public boolean isSignedIn() {
        return true;
    }
}
