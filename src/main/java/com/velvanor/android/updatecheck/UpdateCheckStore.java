/*
 * Persists in SharedPreferences when an update check last ran and which of three period levels
 * applied, and decides whether the next check is due. Each level maps to a period in seconds. The
 * next check time is the saved time plus that period in milliseconds. Saved state counts only if
 * it was stored under the same version code with a status in range. Otherwise the last time is
 * taken as the earliest possible value, so a check is due at once.
 */
package com.velvanor.android.updatecheck;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.velvanor.android.updatecheck.AppVersion;

public class UpdateCheckStore {
    public static final int PERIOD_SHORT = 1;
    public static final int PERIOD_MEDIUM = 2;
    public static final int PERIOD_LONG = 3;

    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_MIN = PERIOD_SHORT;
    private static final int STATUS_MAX = PERIOD_LONG;

    private static final String KEY_STATUS = "status";
    private static final String KEY_TIME = "time";
    private static final String KEY_VERSION = "version";

    private SharedPreferences prefs;
    /**
     * Periods in seconds, keyed by status; defaults are one day, one day and seven days. setPeriod
     * changes only this instance's map and nothing in the stored preferences.
     */
    private SparseArray<Long> periods = new SparseArray<Long>();
    private int version;
    private String prefix;

    private UpdateCheckStore() {
    }

    public UpdateCheckStore(int version, SharedPreferences prefs, String prefix) {
        this.version = version;
        this.prefs = prefs;
        // With an empty prefix the keys become "lastCheckedStats.time", "lastCheckedStats.status"
        // and "lastCheckedStats.version".
        this.prefix = prefix + "lastCheckedStats.";

        periods.put(PERIOD_SHORT, 1L * 24 * 60 * 60); // 1days
        periods.put(PERIOD_MEDIUM, 1L * 24 * 60 * 60); // 1days
        periods.put(PERIOD_LONG, 7L * 24 * 60 * 60); // 1weeks
    }

    public UpdateCheckStore(Context context) {
        this(AppVersion.getVersionCode(context), context.getSharedPreferences("UpdateChecker",
                Context.MODE_PRIVATE), "");
    }

    private void checkStatus(int status) {
        // Rejects 0, the unknown status, and any value outside 1 to 3.
        if (status < STATUS_MIN || status > STATUS_MAX)
            throw new IllegalArgumentException();
    }

    private String key(String name) {
        return prefix + name;
    }

    public long getPeriod(int status) {
        checkStatus(status);
        return periods.get(status);
    }

    private long getPeriodMillis(int status) {
        // For example, PERIOD_LONG gives 604,800 seconds times 1000, which is 604,800,000 ms.
        return periods.get(status) * 1000L;
    }

    public void setPeriod(int status, long value) {
        checkStatus(status);
        periods.put(status, value);
    }

    public void markChecked(int status) {
        long now = System.currentTimeMillis();
        saveStatus(now, status);
    }

    public void saveStatus(long last, int status) {
        checkStatus(status);

        // The version code is stored with the record, so a different version later discards it in
        // loadState; commit writes synchronously.
        prefs.edit().putLong(key(KEY_TIME), last)
                .putInt(key(KEY_STATUS), status)
                .putInt(key(KEY_VERSION), getVersion()).commit();
    }

    public boolean isCheckDue() {
        return System.currentTimeMillis() >= getNextCheckTime();
    }

    private long getNextCheckTime() {
        long now = System.currentTimeMillis();
        SavedState state = loadState();

        SavedState workState = state;
        if (workState == null) {
            workState = new SavedState();
            // With no valid state the status stays unknown and is treated as short. Long.MIN_VALUE
            // plus 86,400,000 ms lies far in the past, so isCheckDue returns true.
            workState.time = Long.MIN_VALUE;
        }

        if (now < workState.time) {
            // 何らかの理由で未来日時が記録されている場合はリセットして現在日時を使う
            workState.status = STATUS_UNKNOWN;
            workState.time = now;
            // The version key is not rewritten here; status 0 then falls back to the short period,
            // so the next check is now plus one day.
            prefs.edit().putInt(key(KEY_STATUS), workState.status)
                    .putLong(key(KEY_TIME), workState.time).commit();
        }

        // Status 0 arises only from the missing-state case or the future-time reset above.
        if (workState.status == STATUS_UNKNOWN) {
            workState.status = STATUS_MIN;
        }

        return workState.time + getPeriodMillis(workState.status);
    }

    private int getVersion() {
        return version;
    }

    private SavedState loadState() {
        int prevVersion = prefs.getInt(key(KEY_VERSION), -1);

        int status = prefs.getInt(key(KEY_STATUS), STATUS_UNKNOWN);

        long last = prefs.getLong(key(KEY_TIME), 0);

        // A missing version reads as -1, and an out-of-range status also invalidates the record.
        boolean valid = prevVersion == getVersion()
                && status >= STATUS_MIN
                && status <= STATUS_MAX;

        SavedState state = null;
        if (valid) {
            state = new SavedState();
            state.time = last;
            state.status = status;
        }

        return state;
    }

    public void clear() {
        // Removing all three keys makes loadState return null, so a check becomes due at once.
        prefs.edit().remove(key(KEY_VERSION)).remove(key(KEY_STATUS))
                .remove(key(KEY_TIME)).commit();
    }

    private static class SavedState {
        long time;
        int status;
    }
}
