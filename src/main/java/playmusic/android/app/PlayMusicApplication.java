package playmusic.android.app;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.velvanor.android.proxy.DownloadSession;
import com.velvanor.android.proxy.ProxyRequestBuilder;
import com.velvanor.android.proxy.ProxyServer;
import com.velvanor.android.proxy.model.ProxyEndpoint;

import common.analytics.AnalyticsAdapter;

/**
 * What the screens and services ask of the app's Application.
 */
public interface PlayMusicApplication {
    AnalyticsAdapter getAnalyticsAdapter();

    void attachContext(Context context);

    void detachContext(Context context);

    /** The content of the dashboard tab. */
    FragmentInfo getDashboardFragmentInfo();

    void registerPush();

    /** Shows an error dialog when the video site needs a login that is not stored. */
    void checkCredentials(FragmentActivity activity);

    ProxyServer getProxyServer();

    ProxyEndpoint getProxyEndpoint();

    /** The run of downloads that the proxy's temporary files belong to. */
    DownloadSession getDownloadSession();

    /** Builds the URL that relays a stream through the local proxy and caches it. */
    ProxyRequestBuilder getDownloader();

    boolean shouldShowMiddleflip();

    void setShouldShowMiddleflip(boolean show);

    /** Asks for a middleflip ad when the next screen resumes. */
    void requestMiddleflip(boolean show);

    void onDashboardCreate();

    void onDashboardDestroy();

    void initAds(Context context);

    void loadAds(Context context);

    void attachActivity(Activity activity);

    void attachDashboard(Activity dashboard);

    /** BACK on the dashboard: an exit ad when there is one, else the dashboard finishes. */
    void onBackKey(Activity activity);
}
