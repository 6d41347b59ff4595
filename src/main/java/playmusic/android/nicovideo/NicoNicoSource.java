/*
 * Niconico implementation of VideoSource on top of NicoVideoProvider. Parsing of app-wide keys is
 * delegated to a NicoIdParser set up with this source's name. Page URIs become keys by prefixing
 * the id with that name and a colon. It returns no fragments or requests, reports no related
 * videos or downloads, and counts as signed in only when the credentials give a non-empty user id.
 */
package playmusic.android.nicovideo;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import playmusic.android.AppConfig;
import playmusic.android.entity.Video;
import playmusic.android.source.CredentialsProvider;

public class NicoNicoSource extends NicoVideoProvider implements
        VideoSource {

    private NicoIdParser idParser;

    public NicoNicoSource(CredentialsProvider userInfoStore) {
        super(userInfoStore);
        idParser = new NicoIdParser(getName());
    }

    public NicoNicoSource(CredentialsProvider userInfoStore, boolean canLogin) {
        super(userInfoStore, canLogin);
        // Both constructors set up the parser in the same way.
        idParser = new NicoIdParser(getName());
    }

    @Override
    public boolean isSupportedUrl(String url) {
        return (extractVideoId(url)) != null;
    }

    @Override
    public Uri buildUri(String videoId) {
        String id = extractVideoId(videoId);
        // A key the parser rejects gives null instead of a URI.
        return (id == null) ? null : Uri.parse(AppConfig.NICO_WWW_HOST + "/watch").buildUpon()
                .appendPath(id).build();
    }

    @Override
    public String extractVideoId(String url) {
        return idParser.parse(url);
    }

    @Override
    public String extractVideoId(Uri url) {
        String videoId = getVideoId(url);
        if (videoId == null) {
            return null;
        }
        // The id is kept whole here, with no truncation at underscores.
        return getName() + ":" + videoId;
    }

    @Override
    public Fragment createFragment(Video video) {
        return null;
    }

    @Override
    public Fragment createRelatedFragment(Video video, boolean fullHeightLayout) {
        return null;
    }

    @Override
    public Request<?> createRequest(String id, Listener<Video> listener,
            ErrorListener errorListener) {
        return null;
    }

    @Override
    public boolean supportsRelatedVideos() {
        return false;
    }

    @Override
    public boolean supportsDownload() {
        return false;
    }
    
    @Override
    public boolean isSignedIn() {
        // A null credentials store and an empty user id both count as signed out.
        return (userInfoStore != null)
                && !TextUtils.isEmpty(userInfoStore.getUserId());
    }
}
