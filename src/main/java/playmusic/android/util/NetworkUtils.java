/*
 * Static helpers over the default shared preferences and the ConnectivityManager's active network.
 * getPreferences is the single store that AccountStorage also reads and writes.
 */
package playmusic.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

/** Network state, and the app preferences the tabs watch (the cache badge count). */
public class NetworkUtils {

    /** Preference key of the number of finished downloads shown on the cache tab. */
    public static final String VIDEO_CACHE_BADGE_COUNT = "videoCacheBadgeCount";

    private static final String APP_ENABLED = "appEnabled";

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getVideoCacheBadgeCount(Context context) {
        return getPreferences(context).getInt(VIDEO_CACHE_BADGE_COUNT, 0);
    }

    public static void setAppEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(APP_ENABLED, enabled).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network gives false, and so does a network that exists but is not connected,
        // e.g. one still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only for a connected Wi-Fi network; mobile data or any other type gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which both callers
        // check.
        return manager.getActiveNetworkInfo();
    }
}
