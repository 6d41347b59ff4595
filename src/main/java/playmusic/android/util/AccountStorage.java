/*
 * Static helpers that read and write the user's settings in the default shared preferences
 * obtained through NetworkUtils, so they share one store with the cache badge count and the
 * app-enabled flag. Every setter writes with apply(), which returns at once and commits in the
 * background. The getters fall back to fixed defaults when a key was never written.
 */
package playmusic.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.resources.IntegerValues;

/** The user's stored settings: equalizer, play modes, NicoNico account, cache limit, first boot. */
public class AccountStorage {

    /** Cache limit in bytes; -1 means no limit. */
    public static final String CACHE_LIMIT = "cacheLimit";

    private static final String EQUALIZER_ENABLED = "equalizerEnabled";
    private static final String EQUALIZER_PRESET = "equalizerPreset";
    /** 0 off, 1 repeat all, 2 repeat one. */
    private static final String REPEAT_MODE = "repeatMode";
    /** 0 in order, 1 shuffled. */
    private static final String QUEUE_MODE = "queueMode";
    /**
     * The account keys share a "nicovideo." prefix. saveCredentials writes all three together, and
     * loadCredentials looks only at USER_ID to decide whether an account exists.
     */
    private static final String USER_ID = "nicovideo.userId";
    private static final String PASSWORD = "nicovideo.password";
    private static final String SESSION = "nicovideo.session";
    private static final String FIRST_BOOT = "firstBoot";

    private static SharedPreferences preferences(Context context) {
        return NetworkUtils.getPreferences(context);
    }

    public static boolean isEqualizerEnabled(Context context) {
        return preferences(context).getBoolean(EQUALIZER_ENABLED, false);
    }

    public static void setEqualizerEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean(EQUALIZER_ENABLED, enabled).apply();
    }

    public static int getEqualizerPreset(Context context) {
        return preferences(context).getInt(EQUALIZER_PRESET, 0);
    }

    public static void setEqualizerPreset(Context context, int preset) {
        preferences(context).edit().putInt(EQUALIZER_PRESET, preset).apply();
    }

    public static int getRepeatMode(Context context) {
        return preferences(context).getInt(REPEAT_MODE, 0);
    }

    public static int getQueueMode(Context context) {
        return preferences(context).getInt(QUEUE_MODE, 0);
    }

    /** Stores the current queue mode, so that it holds after a restart. */
    public static void saveQueueState(Context context) {
        // Writes the currently stored mode under the same key, or 0 when none is stored.
        preferences(context).edit().putInt(QUEUE_MODE, getQueueMode(context)).apply();
    }

    /** Toggles shuffle and returns the new queue mode. */
    public static int switchQueueMode(Context context) {
        // Flips 0 to 1, and any other value, including 1, to 0.
        int mode = getQueueMode(context) == 0 ? 1 : 0;
        preferences(context).edit().putInt(QUEUE_MODE, mode).apply();
        return mode;
    }

    public static void saveCredentials(Context context, LoginCredentials credentials) {
        // A null field removes its key, as putString(key, null) does in SharedPreferences, so a
        // null userId makes loadCredentials report no account afterwards.
        preferences(context).edit()
                .putString(USER_ID, credentials.userId)
                .putString(PASSWORD, credentials.password)
                .putString(SESSION, credentials.session)
                .apply();
    }

    /** The stored account, or null when none was saved. */
    public static LoginCredentials loadCredentials(Context context) {
        SharedPreferences preferences = preferences(context);
        // Only the user id's presence decides: a stored id with no password or session still
        // yields credentials, with the missing fields null.
        if (!preferences.contains(USER_ID)) {
            return null;
        }
        return new LoginCredentials(preferences.getString(USER_ID, null),
                preferences.getString(PASSWORD, null), preferences.getString(SESSION, null));
    }

    /** Bytes; -1 means no limit. The default is the integer resource, in gigabytes. */
    public static long getCacheLimit(Context context) {
        // The resource is in gigabytes and the product is taken as a long, e.g. 2 gives 2 * 1024^3
        // = 2147483648 bytes. The long literals keep the product from overflowing int.
        long defaultLimit = context.getResources()
                .getInteger(IntegerValues.appsettings__default_cache_capacity) * 1024L * 1024L * 1024L;
        return preferences(context).getLong(CACHE_LIMIT, defaultLimit);
    }

    public static boolean isFirstBoot(Context context) {
        // Defaults to true, so every call before setFirstBoot(false) reports a first boot.
        return preferences(context).getBoolean(FIRST_BOOT, true);
    }

    public static void setFirstBoot(Context context, boolean firstBoot) {
        preferences(context).edit().putBoolean(FIRST_BOOT, firstBoot).apply();
    }
}
