/*
 * Runs the splash activity under Robolectric with a test application and a splash subclass whose
 * interstitial is the app's InterstitialAdController, and checks three ways the splash can end. A
 * MoPub ad can be shown and dismissed, no ad can load before the load timeout passes, or a bead ad
 * can be shown and closed; each path ends with a started dashboard and a finishing splash. The
 * fill for the ad unit and the bead id are static, so setUp resets both before each test. A last
 * test checks that an AdMob interstitial whose load is cancelled reports nothing and is not ready.
 */
package playmusic.android.activity.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;
import com.velvanor.android.ads.admob.GadmInterstitial;
import com.velvanor.android.interstitial.Interstitial;
import com.velvanor.android.interstitial.InterstitialListener;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import playmusic.android.util.ads.AdsApplication;
import playmusic.android.util.ads.InterstitialAdController;
import standin.StandInServer;

/** The splash flow with the app's InterstitialAdController (MoPub, then the bead ad as fallback). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseSplashActivityTest.App.class)
public class BaseSplashActivityTest {
    private static final String UNIT = "splash-interstitial-unit";

    /**
     * Application installed by the Config: advertising is always reported as enabled, the exit-ad
     * hooks do nothing, and the shown flag is kept so a test can read whether the splash marked an
     * interstitial as shown.
     */
    public static class App extends Application implements AdsApplication {
        boolean interstitialShown;

        public boolean isAdvertisementEnabled() { return true; }
        public void prepareExitAd(Activity activity) { }
        public boolean showExitAd(Activity activity) { return false; }
        public void releaseExitAd() { }
        public boolean isInterstitialShown() { return interstitialShown; }
        public void setInterstitialShown(boolean shown) { interstitialShown = shown; }
    }

    /**
     * Names plain Activity as the dashboard, so assertDashboardStarted can match the started
     * intent by class name.
     */
    public static class Splash extends BaseSplashActivity {
        /**
         * Static because Robolectric builds the activity and it cannot take arguments; it stays
         * empty unless a test sets it, and setUp puts it back to empty.
         */
        static String beadId = "";

        @Override
        protected Class<? extends Activity> getDashboardActivityClass() {
            return Activity.class;
        }

        @Override
        protected String getHomeIconAppId() {
            return "";
        }

        @Override
        protected Interstitial createInterstitial(String adUnitId) {
            return new InterstitialAdController(this, adUnitId, beadId);
        }
    }

    /**
     * Runs the main looper's tasks that are due now; delayed tasks such as the load timeout wait
     * until idleFor moves the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertDashboardStarted(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Before
    public void setUp() {
        Splash.beadId = "";
        // No MoPub fill for the unit unless a test turns it on.
        MoPubInterstitial.setFill(UNIT, false);
    }

    @Test
    public void splashInterstitialShownThenDashboard() {
        MoPubInterstitial.setFill(UNIT, true);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();
        MoPubInterstitial shown = MoPubInterstitial.getLastShown();
        assertNotNull(shown);
        // The dashboard must not start while the ad is up.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(((App) RuntimeEnvironment.getApplication()).isInterstitialShown());

        // Dismissing the ad is what lets the splash move on to the dashboard.
        shown.dismiss();
        assertDashboardStarted(splash);
    }

    @Test
    public void withNoAdLoadedTheWaitEndsInTheDashboard() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moving the clock by the full load timeout ends the wait with no ad loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseSplashActivity.LOAD_TIMEOUT_MILLIS));
        assertDashboardStarted(splash);
    }

    @Test
    public void withoutMoPubTheBeadAdIsShownAndClosingItOpensTheDashboard() throws Exception {
        StandInServer.start();
        Splash.beadId = "bead-optional";
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Polls up to 500 times, 10 ms apart, for the named file in the activity's file directory,
        // idling the looper each time so callbacks posted from background work can run.
        for (int i = 0; i < 500 && !splash.getFileStreamPath("__bead_opt_data__bead-optional_TEMP").exists(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Even after the file appears, the load timeout is run out so the splash reaches its
        // decision to show the bead ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseSplashActivity.LOAD_TIMEOUT_MILLIS));
        Dialog bead = ShadowDialog.getLatestDialog();
        assertTrue(bead.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Clicking the view with id 3 in the dialog is expected to close the ad and start the
        // dashboard.
        bead.findViewById(3).performClick();
        assertDashboardStarted(splash);
    }

    @Test
    public void aCancelledAdMobLoadIsNeitherReadyNorReported() {
        InterstitialAd.setFill(UNIT, true);
        // A one-element array, so the anonymous listener can change it; either a load or a fail
        // callback sets it.
        final boolean[] heard = {false};
        GadmInterstitial admob = new GadmInterstitial(UNIT);
        admob.prepare(new InterstitialListener() {
            public void onLoaded() { heard[0] = true; }
            public void onFailed() { heard[0] = true; }
            public void onClosed() { }
        }, Robolectric.buildActivity(Activity.class).setup().get());
        // Cancelled before the looper runs, so the fill set above must never reach the listener.
        admob.cancelLoading();
        idle();
        // Resets the static fill so later tests start with none.
        InterstitialAd.setFill(UNIT, false);
        assertFalse(heard[0]);
        assertFalse(admob.present());
    }
}
