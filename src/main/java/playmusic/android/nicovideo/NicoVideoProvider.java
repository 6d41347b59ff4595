package playmusic.android.nicovideo;

import android.net.Uri;
import android.os.Bundle;

import com.velvanor.android.task.TaskOperationFactory;
import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Operation;
import com.velvanor.android.videoresolver.Requester;
import com.velvanor.android.videoresolver.RequestOptions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import playmusic.android.source.CredentialsProvider;

public class NicoVideoProvider implements Requester {
    static final String TAG = NicoVideoProvider.class.getSimpleName();
    // http://www.nicovideo.jp/watch/sm19624136?goto_watch=1
    private static final Pattern watchPathPattern = Pattern.compile("^/watch/(.+)");
    protected CredentialsProvider userInfoStore;
    /**
     * Read by WatchLoader; when true, a missing watch API URL, auth key or quality list switches
     * to the PC fallback instead of an error response. Stays false with the one-argument
     * constructor.
     */
    boolean fallbackEnabled;

    public NicoVideoProvider(CredentialsProvider userInfoStore) {
        this.userInfoStore = userInfoStore;
    }

    public NicoVideoProvider(CredentialsProvider userInfoStore, boolean enableFallback) {
        this.userInfoStore = userInfoStore;
        this.fallbackEnabled = enableFallback;
    }

    @Override
    public String getName() {
        return "nicovideo";
    }

    @Override
    public boolean matches(Uri uri) {
        return "http".equals(uri.getScheme())
                && "www.nicovideo.jp".equals(uri.getHost())
                && getVideoId(uri) != null;
    }

    @Override
    public RequestOptions getOptions(Bundle extra) {
        return new NicoOptions();
    }

    @Override
    public Operation resolveAsync(Uri uri,
                                  RequestOptions state,
                                  Callback callback) {
        // The request options are ignored; each call gets a new WatchLoader, so no resolve state
        // is shared between calls.
        return TaskOperationFactory.newOperation(new WatchLoader(this, uri), callback);
    }

    @Override
    public String getVideoId(Uri uri) {
        String videoId = null;
        String path = uri.getPath();
        if (path != null) {
            Matcher m = watchPathPattern.matcher(path);
            // find with the ^ anchor needs the path to start with /watch/, and the group takes
            // everything after it, e.g. /watch/sm19624136 gives sm19624136; getPath excludes the
            // query, so ?goto_watch=1 never lands in the id.
            if (m.find()) {
                videoId = m.group(1);
            }
        }
        return videoId;
    }
}
