/*
 * Tests app start-up with SGApplication as Robolectric builds it. After start the nicovideo
 * handler and analytics adapter exist, and a background check stores appEnabled and requests a
 * path built from the package name. The splash screen shows a filled interstitial and then opens
 * DashboardTabActivity. Other tests check which Flurry event each kind of launch logs, and that
 * back shows the exit interstitial and finishes only when it closes. idle() runs queued
 * main-looper tasks so posted callbacks happen before the assertions.
 */
package playmusic.android.util.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.activity.DashboardTabActivity;
import playmusic.android.nicovideo.HandlerRegistry;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.NetworkUtils;
import standin.LockSite;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final SGApplication app = (SGApplication) RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SGSplashActivity splash(Intent intent) {
        // setup() drives create, start and resume, so the splash's launch logic runs inside this
        // call.
        return Robolectric.buildActivity(SGSplashActivity.class, intent).setup().get();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void appStart() throws Exception {
        assertNotNull(HandlerRegistry.getInstance().getSource("nicovideo:sm9"));
        assertNotNull(app.getAnalyticsAdapter());
        assertNull(app.getProxyEndpoint());
        // Polls up to 500 times at 10 ms, about 5 s, draining the main looper each time, because
        // appEnabled is written only after asynchronous work; the loop stops as soon as the key
        // appears.
        for (int i = 0; i < 500 && NetworkUtils.getPreferences(app).getAll().get("appEnabled") == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(Boolean.FALSE, NetworkUtils.getPreferences(app).getAll().get("appEnabled"));
        assertTrue(LockSite.requests().contains("/" + app.getPackageName() + "/1.0"));

        // Filling the splash unit lets its interstitial load and show after idle. Dismissing it
        // lets the splash start the next activity, and the fill is reset afterwards.
        MoPubInterstitial.setFill(app.getString(com.playmusic.android.app.R.string.splash_interstitial_unit_id), true);
        SGSplashActivity splash = splash(launcher());
        idle();
        MoPubInterstitial.getLastShown().dismiss();
        MoPubInterstitial.setFill(app.getString(com.playmusic.android.app.R.string.splash_interstitial_unit_id), false);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardTabActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bootAnalyticsEvents() {
        List<String> log = FlurryAgent.getLog();
        assertTrue(AccountStorage.isFirstBoot(app));
        splash(launcher());
        assertEquals("event FirstTimeBoot", log.get(log.size() - 1));
        // The second launch is no longer a first boot, so NormallyBoot is logged. The third is a
        // VIEW intent with the package name as scheme and homeiconret as host, logged as
        // ReturnedFromGRC.
        splash(launcher());
        assertEquals("event NormallyBoot", log.get(log.size() - 1));
        splash(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getPackageName() + "://homeiconret")));
        assertEquals("event ReturnedFromGRC", log.get(log.size() - 1));
    }

    @Test
    public void exitOnBackFromTheDashboard() {
        String unit = app.getString(com.playmusic.android.app.R.string.admob_interstitial_unit_id_exit);
        InterstitialAd.setFill(unit, true);
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        app.loadAds(dashboard);
        idle();
        // With an exit ad filled, back shows it and the activity keeps running until the ad is
        // closed.
        app.onBackKey(dashboard);
        assertFalse(dashboard.isFinishing());
        InterstitialAd.getLastShown().close();
        assertTrue(dashboard.isFinishing());
        InterstitialAd.setFill(unit, false);
        app.onDashboardDestroy();

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        app.loadAds(other);
        idle();
        // With no exit ad filled, back finishes the activity at once.
        app.onBackKey(other);
        assertTrue(other.isFinishing());
        app.onDashboardDestroy();
    }
}
