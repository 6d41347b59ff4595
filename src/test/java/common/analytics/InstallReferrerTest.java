/*
 * Sends the Play Store INSTALL_REFERRER broadcast to the app's own package with a referrer extra.
 * It follows the broadcast to a Flurry event named Installed that carries that referrer string.
 */
package common.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void installReferrerBroadcastBecomesAnAnalyticsEvent() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=shop"));
        // Idling delivers the broadcast, and the receiver starts a service. Robolectric records
        // that intent but does not run the service, so the test builds InstallIntentService with
        // the recorded intent and calls onHandleIntent itself.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(InstallIntentService.class, started).get().onHandleIntent(started);
        assertTrue(FlurryAgent.getLog().contains("event Installed {referrer=utm_source=shop}"));
    }
}
