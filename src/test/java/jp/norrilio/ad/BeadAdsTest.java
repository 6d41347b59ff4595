/*
 * Exercises BeadAd against StandInServer and BeadAdSite on a Robolectric activity. Each test loads
 * an ad until it reaches Received or Failed, shows it as a dialog, and checks impressions, the
 * click intent and the close, cancel and quit buttons, then calls destroy. setUp starts the
 * server, clears the static BeadAd.adShowing flag, which would otherwise carry over between tests,
 * and builds a fresh activity. await polls a condition while idling the main looper, and started
 * calls startAds and waits for a final load state. Later tests cover MultiAdProvider,
 * SingleAdProvider with ExitAdManager, rotation, banners and AdParser.
 */
package jp.norrilio.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvanor.android.exitad.ExitAdManager;
import com.velvanor.android.promotion.bead.BeadSupport;
import com.velvanor.android.promotion.bead.MultiAdProvider;
import com.velvanor.android.promotion.bead.SingleAdProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.b.a.layout.BannerCellLayout;
import jp.b.a.layout.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import standin.BeadAdSite;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BeadAdsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        BeadAd.adShowing = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper each round. It then checks the
     * condition once more so a timeout fails with an AssertionError.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private BeadAd started(final BeadAd ad) throws Exception {
        ad.startAds(activity);
        // Received and Failed both end the wait, so a test that needs a loaded ad must check the
        // state itself.
        await(() -> ad.adController.getState() == AdState.Received || ad.adController.getState() == AdState.Failed);
        return ad;
    }

    @Test
    public void beadAds() throws Exception {
        BeadAd ad = started(BeadAd.createOptionalAd("bead-optional", 1));
        assertEquals(AdState.Received, ad.adController.getState());
        // Loading saves the ad data file and a _TEMP image file in app-private storage, named
        // after the placement key.
        assertTrue(activity.getFileStreamPath("__bead_opt_data__bead-optional").exists());
        assertTrue(activity.getFileStreamPath("__bead_opt_image__bead-optional_TEMP").exists());

        // showAd returns true once the dialog is up.
        assertTrue(ad.showAd(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Dialog views are found by numeric id. In these tests 1 is the action button, 2 the
        // cancel button, 3 the close or quit button, 4 the exit question text and 10 the icon
        // title.
        assertEquals("Get it", ((Button) dialog.findViewById(1)).getText().toString());
        // Showing the ad reports impression imp-301-0 to the site. ImpressionTask sends a given id
        // directly, here imp-raw, and the test waits until the site has recorded each one.
        await(() -> BeadAdSite.impressions().contains("imp-301-0"));
        new ImpressionTask(ad.adController).execute("imp-raw");
        await(() -> BeadAdSite.impressions().contains("imp-raw"));

        // The action button starts an ACTION_VIEW intent whose URL ends with /click/301.
        dialog.findViewById(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("/click/301"));

        // On an optional ad, button 3 only dismisses the dialog and leaves the activity running.
        dialog.findViewById(3).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // destroy deletes the data file that loading wrote.
        ad.destroy();
        assertFalse(activity.getFileStreamPath("__bead_opt_data__bead-optional").exists());
    }

    @Test
    public void aRemovedKeyedAdIsNoLongerOffered() throws Exception {
        MultiAdProvider provider = BeadSupport.getMultiProvider();
        // loadKeyed files the ad under the key "flip". Once it has loaded, removeAd must leave no
        // ad for that key, and isAdReady must turn false.
        final BeadAd ad = provider.loadKeyed("flip", activity, "bead-optional");
        await(() -> ad.adController.getState() == AdState.Received);
        provider.removeAd("flip");
        assertNull(provider.adFor("flip"));
        assertFalse(provider.isAdReady("flip", activity));
    }

    @Test
    public void exitAdCancelStaysAndQuitEndsTheApp() throws Exception {
        final List<String> sent = new ArrayList<>();
        // Collects the EXTRA_MESSAGE of each local broadcast so the test can tell which exit
        // button was reported.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra(BeadAd.EXTRA_MESSAGE));
            }
        }, new IntentFilter(BeadAd.ACTION_MESSAGE_RECEIVED));
        BeadAd ad = started(BeadAd.createExitAd("bead-exit"));
        assertTrue(ad.showAd(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without finishing the activity. After the looper runs, only the
        // cancel notification has been sent.
        dialog.findViewById(2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.contains("BeadCancelButtonClickedNotification"));
        assertFalse(sent.contains("BeadFinishButtonClickedNotification"));

        // The same ad can be shown again after a cancel.
        assertTrue(ad.showAd(activity));
        // Quit finishes the activity, sends the finish notification and starts a HOME-category
        // activity through the application.
        ShadowDialog.getLatestDialog().findViewById(3).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.contains("BeadFinishButtonClickedNotification"));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        ad.destroy();
    }

    @Test
    public void aChoiceOnTheExitCardThroughExitAdManagerStands() throws Exception {
        SingleAdProvider provider = new SingleAdProvider();
        started(provider.loadAndShow(activity, "bead-exit"));
        ExitAdManager exits = ExitAdManager.getInstance();
        // ExitAdManager is configured with the activity and the provider whose exit ad has already
        // loaded. requestExit then shows that ad's card.
        exits.configure(activity, "", provider);
        exits.requestExit(null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No AlertDialog appears after either choice, so the card's cancel or quit is final.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());

        exits.requestExit(null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The provider still holds the ad it loaded, so destroy is called on it directly.
        provider.currentAd().destroy();
    }

    @Test
    public void exitAdWithoutAnAdAsksToQuit() throws Exception {
        // An unknown placement ends in Failed, yet showAd still returns true and shows a plain
        // quit question.
        BeadAd ad = started(BeadAd.createExitAd("no-such-placement"));
        assertEquals(AdState.Failed, ad.adController.getState());
        assertTrue(ad.showAd(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you finish this application?", ((TextView) dialog.findViewById(4)).getText().toString());
        dialog.findViewById(3).performClick();
        // Button 3 on that question finishes the activity.
        assertTrue(activity.isFinishing());
        ad.destroy();
    }

    @Test
    public void iconAdShowsTheIconCard() throws Exception {
        BeadAd ad = started(BeadAd.createIconAdDefault("bead-icon"));
        assertTrue(ad.showAd(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The icon card puts the app's title from the ad data into view 10 and reports impression
        // imp-401-0.
        assertEquals("Drum Pad", ((TextView) dialog.findViewById(10)).getText().toString());
        await(() -> BeadAdSite.impressions().contains("imp-401-0"));
        dialog.findViewById(2).performClick();
        assertFalse(dialog.isShowing());
        ad.destroy();
    }

    @Test
    public void aShownAdIsRebuiltOnlyWhenTheDeviceTurnsAndDestroyStopsTheSensor() throws Exception {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer so the OrientationEventListener has a sensor to register with,
        // which lets the end of the test see that destroy removes it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BeadAd ad = started(BeadAd.createOptionalAd("bead-optional", 1));
        assertTrue(ad.showAd(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The private orientationListener is read by reflection so the test can feed in
        // orientation angles directly.
        Field field = BeadAd.class.getDeclaredField("orientationListener");
        field.setAccessible(true);
        OrientationEventListener turns = (OrientationEventListener) field.get(ad);
        // An angle of 0 keeps the same dialog. The first 90 rebuilds it, and a second 90 does not,
        // so only a change of orientation rebuilds the dialog.
        turns.onOrientationChanged(0);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        turns.onOrientationChanged(90);
        Dialog turned = ShadowDialog.getLatestDialog();
        turns.onOrientationChanged(90);
        assertSame(turned, ShadowDialog.getLatestDialog());
        assertTrue(turned.isShowing());
        ad.destroy();
        // After destroy the SensorManager must hold no listeners.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void bannersLoadWithTheDefaultIntervalAndAFooterFlagGoesToTheBottom() throws Exception {
        final BeadAd banner = BeadAd.createBannerAdDefault("bead-optional");
        // loadBannerView returns null while the banner is still loading. The test then waits for a
        // final state and destroys the banner.
        assertNull(banner.loadBannerView(activity));
        await(() -> banner.adController.getState() == AdState.Received || banner.adController.getState() == AdState.Failed);
        banner.destroy();

        AdData data = new AdData();
        data.setId("http://127.0.0.1/click/1");
        // Shows a banner directly from hand-made AdData and a 20x20 bitmap. With these arguments
        // the banner's view gets id 77 and sits at the bottom of its FrameLayout.
        new BannerView(activity, null).showBanner(activity, data, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888),
                "key", new BannerCellLayout(), "1", "", 77);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) activity.findViewById(77).getLayoutParams()).gravity);
        // parseAd returns null for a JSON object that holds only href and alt.
        assertNull(AdParser.parseAd("{\"href\": \"http://127.0.0.1/click/1\", \"alt\": \"50%off\"}"));
    }
}
