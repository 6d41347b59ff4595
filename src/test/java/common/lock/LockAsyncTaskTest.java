/*
 * Runs LockAsyncTask and records, in the test's fields, the Boolean given to onPostExecute and any
 * Throwable passed to onError. check executes the task with host lock.example, a package name and
 * version 1.0. It then polls until a result arrives, idling the main looper between sleeps.
 * tearDown sets AppConfig.LOCK_HOST back to null after each test so an address set by one test
 * does not reach the next.
 */
package common.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playmusic.android.AppConfig;
import standin.LockSite;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LockAsyncTaskTest {
    private Boolean result;
    private Throwable error;

    private class Task extends LockAsyncTask {
        @Override
        protected void onPostExecute(Boolean locked) {
            // super runs first so the base class's own post-execute handling happens before the
            // result is recorded.
            super.onPostExecute(locked);
            result = locked;
        }

        @Override
        protected void onError(Throwable t) {
            error = t;
        }
    }

    private void check() throws InterruptedException {
        new Task().execute("lock.example", "com.playmusic.android.app", "1.0");
        // The wait is bounded at 500 rounds of 10 ms, about five seconds. If the task never posts,
        // result stays null and the asserts fail.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        AppConfig.LOCK_HOST = null;
    }

    @Test
    public void theLockServerIsAskedForThePackageAndVersion() throws Exception {
        StandInServer.start();
        check();
        assertEquals(Boolean.TRUE, result);
        // The server sees the path /package/version, built from the last two execute arguments.
        assertTrue(LockSite.requests().contains("/com.playmusic.android.app/1.0"));
    }

    @Test
    public void anUnreachableServerIsAnErrorAndLocked() throws Exception {
        // Nothing is expected to answer on port 1, so the request fails. The task still reports
        // locked and hands the failure to onError.
        AppConfig.LOCK_HOST = "http://127.0.0.1:1";
        check();
        assertEquals(Boolean.TRUE, result);
        assertNotNull(error);
    }
}
