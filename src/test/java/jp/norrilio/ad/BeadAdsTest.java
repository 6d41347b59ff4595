package jp.norrilio.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.velvanor.android.exitad.ExitAdManager;
import com.velvanor.android.promotion.bead.BeadSupport;
import com.velvanor.android.promotion.bead.MultiAdProvider;
import com.velvanor.android.promotion.bead.SingleAdProvider;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.BeadAdSite;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BeadAdsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LogTags.adShowing = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private LogTags started(final LogTags ad) throws Exception {
        ad.startAds(activity);
        await(() -> ad.adController.getState() == AdState.Received || ad.adController.getState() == AdState.Failed);
        return ad;
    }

    @Test
    public void beadAds() throws Exception {
        LogTags ad = started(LogTags.createOptionalAd("bead-optional", 1));
        assertEquals(AdState.Received, ad.adController.getState());
        assertTrue(activity.getFileStreamPath("__bead_opt_data__bead-optional").exists());
        assertTrue(activity.getFileStreamPath("__bead_opt_image__bead-optional_TEMP").exists());

        assertTrue(ad.showAd(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Get it", ((Button) dialog.findViewById(1)).getText().toString());
        await(() -> BeadAdSite.impressions().contains("imp-301-0"));

        dialog.findViewById(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("/click/301"));

        dialog.findViewById(3).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        ad.destroy();
        assertFalse(activity.getFileStreamPath("__bead_opt_data__bead-optional").exists());
    }

    @Test
    public void aRemovedKeyedAdIsNoLongerOffered() throws Exception {
        MultiAdProvider provider = BeadSupport.getMultiProvider();
        final LogTags ad = provider.loadKeyed("flip", activity, "bead-optional");
        await(() -> ad.adController.getState() == AdState.Received);
        provider.removeAd("flip");
        assertNull(provider.adFor("flip"));
        assertFalse(provider.isAdReady("flip", activity));
    }

    @Test
    public void exitAdCancelStaysAndQuitEndsTheApp() throws Exception {
        LogTags ad = started(LogTags.createExitAd("bead-exit"));
        assertTrue(ad.showAd(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        assertTrue(ad.showAd(activity));
        ShadowDialog.getLatestDialog().findViewById(3).performClick();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        ad.destroy();
    }

    @Test
    public void aChoiceOnTheExitCardThroughExitAdManagerStands() throws Exception {
        SingleAdProvider provider = new SingleAdProvider();
        started(provider.loadAndShow(activity, "bead-exit"));
        ExitAdManager exits = ExitAdManager.getInstance();
        exits.configure(activity, "", provider);
        exits.requestExit(null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());

        exits.requestExit(null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        provider.currentAd().destroy();
    }

    @Test
    public void exitAdWithoutAnAdAsksToQuit() throws Exception {
        LogTags ad = started(LogTags.createExitAd("no-such-placement"));
        assertEquals(AdState.Failed, ad.adController.getState());
        assertTrue(ad.showAd(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you finish this application?", ((TextView) dialog.findViewById(4)).getText().toString());
        dialog.findViewById(3).performClick();
        assertTrue(activity.isFinishing());
        ad.destroy();
    }

    @Test
    public void iconAdShowsTheIconCard() throws Exception {
        LogTags ad = started(LogTags.createIconAdDefault("bead-icon"));
        assertTrue(ad.showAd(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Drum Pad", ((TextView) dialog.findViewById(10)).getText().toString());
        await(() -> BeadAdSite.impressions().contains("imp-401-0"));
        dialog.findViewById(2).performClick();
        assertFalse(dialog.isShowing());
        ad.destroy();
    }
}
