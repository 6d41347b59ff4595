/*
 * Stores and reads int counters in one private SharedPreferences file, keyed by names the caller
 * supplies.
 */
package jp.norrilio.ad;

import android.content.Context;
import android.content.SharedPreferences;

public final class CounterStore {
	private static final String PREFS_NAME = "jp.beyond.bead";

	private CounterStore() {
		// prevents instantiation
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public static void saveInt(Context context, String key, int value) {
		// commit writes synchronously and blocks the calling thread until the write completes.
		getPrefs(context).edit().putInt(key, value).commit();	}
	
	public static int loadInt(Context context, String key) {
		// A key that was never saved reads as 0.
		return getPrefs(context).getInt(key, 0);
	}
}
