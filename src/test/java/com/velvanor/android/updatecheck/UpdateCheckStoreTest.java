/*
 * Checks when UpdateCheckStore reports a check as due. The tests write a last-check time and a
 * period with saveStatus or markChecked, then read isCheckDue. A fresh store is due, and a record
 * saved under another version number counts as no record. Times are built from DAY, which is
 * 86,400,000 ms.
 */
package com.velvanor.android.updatecheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckStoreTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void nextCheckIsDueAfterEachStatusPeriod() {
        UpdateCheckStore store = new UpdateCheckStore(RuntimeEnvironment.getApplication());
        assertTrue(store.isCheckDue());

        // markChecked stamps the check at about now, so it is not due right away.
        store.markChecked(UpdateCheckStore.PERIOD_SHORT);
        assertFalse(store.isCheckDue());
        long now = System.currentTimeMillis();
        // A short-period check one day and one second old is due. A medium-period check a minute
        // less than a day old is not. A long-period check is not due at six days but is due at
        // seven days and one second.
        store.saveStatus(now - DAY - 1000, UpdateCheckStore.PERIOD_SHORT);
        assertTrue(store.isCheckDue());
        store.saveStatus(now - DAY + 60000, UpdateCheckStore.PERIOD_MEDIUM);
        assertFalse(store.isCheckDue());
        store.saveStatus(now - 6 * DAY, UpdateCheckStore.PERIOD_LONG);
        assertFalse(store.isCheckDue());
        store.saveStatus(now - 7 * DAY - 1000, UpdateCheckStore.PERIOD_LONG);
        assertTrue(store.isCheckDue());
    }

    @Test
    public void recordOfAnotherVersionIsIgnoredAndOneFromTheFutureRestarts() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("test", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Both stores share prefs. A status saved by version 1 does not stop version 2 from being
        // due.
        new UpdateCheckStore(1, prefs, "").saveStatus(now, UpdateCheckStore.PERIOD_LONG);
        assertTrue(new UpdateCheckStore(2, prefs, "").isCheckDue());

        UpdateCheckStore store = new UpdateCheckStore(2, prefs, "");
        // A check time 30 days in the future still reads as not due until clear removes the
        // record.
        store.saveStatus(now + 30 * DAY, UpdateCheckStore.PERIOD_LONG);
        assertFalse(store.isCheckDue());
        store.clear();
        assertTrue(store.isCheckDue());
    }
}
