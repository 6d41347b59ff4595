/*
 * Runs each test on a fresh Robolectric activity against the shared ExitAdManager, whose
 * interstitialAd is cleared first so no ad carries over between tests. The exit path is followed
 * both with and without an interstitial; either way a confirm dialog follows, whose buttons finish
 * the activity or call onCancel. BannerAdManager is checked to add one banner per container, to
 * obey an ExitAdGate, and to keep no strong hold on a container it was given.
 */
package com.velvanor.android.exitad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velvanor.android.promotion.bead.SingleAdProvider;
import com.velvanor.android.resources.ExitAdAware;
import com.velvanor.android.resources.ExitAdGate;
import com.velvanor.android.resources.banner.BannerAdManager;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** ExitAdManager and BannerAdManager used as an app would use the library. */
@RunWith(RobolectricTestRunner.class)
public class ExitAdManagerTest {
    /**
     * View id set on the container and passed to BannerAdManager.
     */
    private static final int CONTAINER = 0x12345;

    private Activity activity;
    private final ExitAdManager manager = ExitAdManager.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getInstance returns the same manager to every test, so state left by an earlier test is
        // cleared here.
        manager.interstitialAd = null;
    }

    private void confirmExit() {
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the app?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the caller checks the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitAdManagerAndBannerAdManagerPublicCalls() {
        // Fill is set through a static call and set back to false at the end of this test, so
        // later tests do not see it.
        InterstitialAd.setFill("exit-unit", true);
        manager.configure(activity, "exit-unit", new SingleAdProvider());
        manager.showAd();
        // Runs whatever showAd posted to the main looper before the exit is requested.
        shadowOf(Looper.getMainLooper()).idle();

        // With a null callback and a loaded interstitial, the exit request shows the ad first; the
        // activity keeps running until the ad is closed and the exit confirmed.
        manager.requestExit(null);
        InterstitialAd shown = InterstitialAd.getLastShown();
        assertEquals("exit-unit", shown.getAdUnitId());
        assertFalse(activity.isFinishing());
        shown.close();
        confirmExit();
        assertTrue(activity.isFinishing());
        InterstitialAd.setFill("exit-unit", false);

        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        BannerAdManager banners = new BannerAdManager("banner-unit", CONTAINER);
        banners.onActivityResumed(activity);
        // A second resume of the same activity must not add a second banner.
        banners.onActivityResumed(activity);
        assertEquals(1, container.getChildCount());
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals("banner-unit", banner.getAdUnitId());
        assertEquals(AdSize.BANNER, banner.getAdSize());
    }

    @Test
    public void withoutAnyAdTheExitIsConfirmedAndCancelKeepsTheActivity() {
        // The test expects no interstitial here, so requestExit opens the confirm dialog directly.
        manager.configure(activity, "", new SingleAdProvider());
        manager.showAd();
        final boolean[] cancelled = {false};
        manager.requestExit(new CancellableExitCallback() {
            @Override
            public void onCancel() {
                cancelled[0] = true;
            }

            @Override
            public void exit() {
                activity.finish();
            }
        });
        // The negative button cancels: onCancel runs and exit is not called, so the activity keeps
        // running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aBannerWaitsWhileTheExitAdGateSaysNo() {
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        BannerAdManager banners = new BannerAdManager("banner-unit", CONTAINER);
        // A gate that refuses every ad keeps the banner from being added on resume.
        banners.setExitAdManager(new ExitAdGate() {
            @Override
            public boolean allows(ExitAdAware ad) {
                return false;
            }
        });
        banners.onActivityResumed(activity);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aBannerKeepsNoContainerAlive() throws Exception {
        // This container gets no id; loadBanner is handed it directly.
        BannerAdManager banners = new BannerAdManager("banner-unit", CONTAINER);
        FrameLayout container = new FrameLayout(activity);
        banners.loadBanner(activity, container);
        WeakReference<FrameLayout> gone = new WeakReference<FrameLayout>(container);
        container = null;
        // Up to 50 rounds of System.gc with a 10 ms pause, about half a second at most, give the
        // collector time; the loop ends early once the container is gone.
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        // If anything still held the container strongly, the weak reference would still be set
        // here.
        assertNull(gone.get());
        container = new FrameLayout(activity);
        // The manager still loads into a new container after the old one was collected.
        banners.loadBanner(activity, container);
        assertEquals(1, container.getChildCount());
    }
}
