package playmusic.android.nicovideo;

import android.net.Uri;
import android.os.Bundle;

import com.velvanor.android.task.TaskOperationFactory;
import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Operation;
import com.velvanor.android.videoresolver.Requester;
import com.velvanor.android.videoresolver.RequestOptions;
import com.velvanor.android.videoresolver.VideoHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NicoVideoProvider implements Requester, VideoHandler {
    static final String TAG = NicoVideoProvider.class.getSimpleName();
    // http://www.nicovideo.jp/watch/sm19624136?goto_watch=1
    private static final Pattern watchPathPattern = Pattern.compile("^/watch/(.+)");
    protected UserInfoStore userInfoStore;
    boolean fallbackEnabled;

    public NicoVideoProvider(UserInfoStore userInfoStore) {
        this.userInfoStore = userInfoStore;
    }

    public NicoVideoProvider(UserInfoStore userInfoStore, boolean enableFallback) {
        this.userInfoStore = userInfoStore;
        this.fallbackEnabled = enableFallback;
    }

    @Override
    public String getServiceName() {
        return "nicovideo";
    }

    @Override
    public boolean matches(Uri uri) {
        return "http".equals(uri.getScheme())
                && "www.nicovideo.jp".equals(uri.getHost())
                && extractVideoId2(uri) != null;
    }

    @Override
    public RequestOptions createState(Bundle extra) {
        return new NicoOptions();
    }

    @Override
    public Operation createLoader(Uri uri,
                                  RequestOptions state,
                                  Callback callback) {
        return TaskOperationFactory.newOperation(new WatchLoader(this, uri), callback);
    }

    @Override
    public String extractVideoId2(Uri uri) {
        String videoId = null;
        String path = uri.getPath();
        if (path != null) {
            Matcher m = watchPathPattern.matcher(path);
            if (m.find()) {
                videoId = m.group(1);
            }
        }
        return videoId;
    }
}
