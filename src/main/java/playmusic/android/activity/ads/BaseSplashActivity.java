/*
 * Shows a title-only splash, then either presents the splash interstitial or opens the dashboard
 * activity. onStart begins loading once and starts a LOAD_TIMEOUT_MILLIS timer, and whichever
 * comes first, onLoaded or the timer, calls presentOrContinue. It presents the ad when it can, or
 * otherwise cancels loading and opens the dashboard. The presenting and done flags make repeated
 * calls do nothing, so the dashboard opens at most once, on onClosed or right away.
 */
package playmusic.android.activity.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.playmusic.android.app.R;
import com.velvanor.android.ads.admob.GadmInterstitial;
import com.velvanor.android.interstitial.Interstitial;
import com.velvanor.android.interstitial.InterstitialListener;
import com.velvanor.android.interstitial.PresentScreenListener;

import playmusic.android.util.ads.AdsApplication;

/**
 * Splash screen: loads the splash interstitial (string splash_interstitial_unit_id), presents it
 * when it has loaded or the wait has run out, and opens getDashboardActivityClass() once the ad is
 * closed, or at once when there is no ad to show.
 */
public abstract class BaseSplashActivity extends Activity {

    /** How long the splash waits for its interstitial. */
    static final long LOAD_TIMEOUT_MILLIS = 3000;

    private final Handler handler = new Handler();

    private PresentScreenListener presentScreenListener;

    private Interstitial interstitial;

    /**
     * onStart runs again each time the activity comes back into view; this flag keeps loading to
     * one time.
     */
    private boolean started;

    private boolean presenting;

    private boolean done;

    /**
     * E.g. an ad still unloaded after 3000 ms reaches presentOrContinue here, where a failed
     * present() leads straight to the dashboard.
     */
    private final Runnable loadTimeout = new Runnable() {
        @Override
        public void run() {
            presentOrContinue();
        }
    };

    private final InterstitialListener interstitialListener = new InterstitialListener() {
        @Override
        public void onLoaded() {
            presentOrContinue();
        }

        @Override
        public void onFailed() {
            // another source may still fill the ad before the wait runs out
        }

        @Override
        public void onClosed() {
            openDashboard();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (started) {
            return;
        }
        started = true;

        String adUnitId = getString(R.string.splash_interstitial_unit_id);
        // With no unit id the dashboard opens at once and no timer is posted.
        if (TextUtils.isEmpty(adUnitId)) {
            openDashboard();
            return;
        }
        interstitial = createInterstitial(adUnitId);
        interstitial.prepare(interstitialListener, this);
        handler.postDelayed(loadTimeout, LOAD_TIMEOUT_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending timer so it cannot run after the activity is gone.
        handler.removeCallbacks(loadTimeout);
        super.onDestroy();
    }

    protected void setPresentScreenListener(PresentScreenListener listener) {
        this.presentScreenListener = listener;
    }

    protected abstract Class<? extends Activity> getDashboardActivityClass();

    protected abstract String getHomeIconAppId();

    /**
     * Override point for the ad source; the default builds an AdMob interstitial.
     */
    protected Interstitial createInterstitial(String adUnitId) {
        return new GadmInterstitial(adUnitId);
    }

    final void presentOrContinue() {
        if (presenting || done) {
            return;
        }
        // Stops the timer so the load path and the timeout path do not both act.
        handler.removeCallbacks(loadTimeout);
        if (interstitial.present()) {
            presenting = true;
            if (presentScreenListener != null) {
                presentScreenListener.onPresentScreen();
            }
            ((AdsApplication) getApplication()).setInterstitialShown(true);
        } else {
            // The ad could not be shown, so loading stops and the splash moves on.
            interstitial.cancelLoading();
            openDashboard();
        }
    }

    final void openDashboard() {
        if (done) {
            return;
        }
        // Set before starting the activity, so a later onClosed or timer call returns early.
        done = true;
        handler.removeCallbacks(loadTimeout);
        startActivity(new Intent(this, getDashboardActivityClass()));
        finish();
    }
}
