/*
 * YouTube implementation of VideoSource on top of YoutubeHandler. Besides prefixed keys, it
 * accepts bare ids with no colon and treats them as YouTube ids, while keys with another source's
 * prefix are refused. Requests go through VideoRequestBuilder, and fragments list the uploader's
 * videos or related videos with the ad ticker off.
 */
package playmusic.android.nicovideo;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.velvanor.android.videoresolver.YoutubeHandler;

import playmusic.android.AppConfig;
import playmusic.android.entity.Video;
import playmusic.android.fragment.YoutubeVideoListFragment;
import playmusic.android.request.VideoRequestBuilder;

public class YoutubeSource extends YoutubeHandler implements
        VideoSource {

    private static final String KEY_SEPARATOR = ":";

    @Override
    public boolean isSupportedUrl(String url) {
        boolean isSupported = false;
        if (url != null) {
            // url is not null
            if (url.startsWith(getName() + KEY_SEPARATOR)) {
                isSupported = true;
            } else if (url.indexOf(KEY_SEPARATOR) == -1) {
                isSupported = true;
            }
        }
        return isSupported;
    }

    @Override
    public Uri buildUri(String url) {
        String videoId = extractVideoId(url);
        return Uri.parse(AppConfig.YOUTUBE_HOST + "/watch").buildUpon()
                .appendQueryParameter("v", videoId).build();
    }

    @Override
    public String extractVideoId(String url) {
        // With no colon, the input is returned unchanged as the id.
        String videoId = url;
        if (url == null) {
            return null;
        }
        int idx = url.indexOf(KEY_SEPARATOR);
        if (idx != -1) {
            if (url.substring(0, idx).equals(getName())) {
                videoId = url.substring(idx + 1);
            } else {
                videoId = null;
            }
        }
        return videoId;
    }

    @Override
    public String extractVideoId(Uri url) {
        // Page URIs yield the handler's id without a prefix, which the String overload still
        // accepts as a bare id.
        return getVideoId(url);
    }

    @Override
    public Fragment createFragment(Video video) {
        Fragment fragment = YoutubeVideoListFragment.newUploadVideos(video.uploaderVideoLinkUrl);
        fragment.getArguments().putBoolean("showAdTicker", false);
        return fragment;
    }

    @Override
    public Fragment createRelatedFragment(Video video, boolean fullHeightLayout) {
        String feedUrl = video.relatedLinkUrl;
        if (TextUtils.isEmpty(feedUrl)) {
            // With no stored related link, the feed URL is built from the video id; id abc gives
            // .../feeds/api/videos/abc/related?v=2.
            feedUrl = (AppConfig.YOUTUBE_GDATA_HOST + "/feeds/api/videos/" + video.videoId
                    + "/related?v=2");
        }

        Fragment fragment = YoutubeVideoListFragment.newFeedVideosMini(feedUrl, fullHeightLayout);
        fragment.getArguments().putBoolean("showAdTicker", false);
        return fragment;
    }

    @Override
    public Request<?> createRequest(String id, Listener<Video> listener,
            ErrorListener errorListener) {
        String videoId = extractVideoId(id);
        // A key with a foreign prefix gives null and no request.
        return (videoId == null) ? null
                : new VideoRequestBuilder("videos", videoId, listener,
                        errorListener).build();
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
