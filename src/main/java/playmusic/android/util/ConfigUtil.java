package playmusic.android.util;

import android.content.Context;

import com.playmusic.android.app.R;

/** The app's capability switches, from bool resources. */
public class ConfigUtil {

    public static boolean isAdEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.capabilities__ads);
    }

    /** Whether the app needs a NicoNico account. */
    public static boolean isLoginRequired(Context context) {
        return context.getResources().getBoolean(R.bool.capabilities__login_required);
    }

    /** Whether videos play through the local caching proxy. */
    public static boolean isProxyEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.capabilities__proxy);
    }
}
