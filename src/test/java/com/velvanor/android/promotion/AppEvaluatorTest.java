/*
 * Drives AppEvaluator's rating prompt on a Robolectric activity. setUp gives the evaluator a host
 * that returns that activity. prompt calls showIfDue until showPending reports a dialog, and press
 * clicks one of that dialog's buttons and then drains the main looper. The first test presses
 * neutral, positive and negative in that order, and turns the evaluator back on before the
 * negative press. The second checks that a disabled evaluator with no ad source shows nothing.
 */
package com.velvanor.android.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppEvaluatorTest {
    private Activity activity;
    private AppEvaluator evaluator;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onInterstitialDismissed is left empty because these tests only need getActivity, which
        // gives the evaluator the activity whose started store intent is read back later.
        evaluator = new AppEvaluator(new AppEvaluatorHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void onInterstitialDismissed() {
            }
        });
    }

    /** The prompt comes up about every other time: ask until it does. */
    private AlertDialog prompt() {
        // The cap of 64 tries makes a prompt that never comes fail with an AssertionError instead
        // of looping forever.
        for (int i = 0; i < 64; i++) {
            evaluator.showIfDue();
            if (evaluator.showPending()) {
                return ShadowAlertDialog.getLatestAlertDialog();
            }
        }
        throw new AssertionError("no rating prompt");
    }

    private void press(int which) {
        prompt().getButton(which).performClick();
        // Idling runs whatever the click posted, so isDisabled and any started intent are settled
        // before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void middleflipAppEvaluation() {
        AlertDialog dialog = prompt();
        assertEquals("Please rate this app", shadowOf(dialog).getMessage().toString());

        // Neutral leaves the evaluator enabled, so a later prompt can still appear. Positive
        // disables it and opens the market details page for this package.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(evaluator.isDisabled());

        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(evaluator.isDisabled());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // The evaluator is switched back on so that prompt can raise the dialog again for the
        // negative button, which also disables it.
        evaluator.setDisabled(false);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(evaluator.isDisabled());
    }

    @Test
    public void onceDisabledOnlyAdsAreTriedAndWithoutAdSourceNothingShows() {
        evaluator.setDisabled(true);
        evaluator.showIfDue();
        assertFalse(evaluator.showPending());
    }
}
