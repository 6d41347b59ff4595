/*
 * Adapts a MoPubInterstitial to BaseInterstitial and acts as its listener. prepare creates the
 * interstitial on first use and loads it unless it is already ready. present shows it only when
 * ready and keeps the listener for dismissal. A click or a dismiss callback ends the presentation
 * through dismiss, while load, failure and shown events are only logged. onExit destroys and drops
 * the interstitial, so the next prepare builds a new one.
 */
package common.ads.interstitial;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialAdapter
        extends BaseInterstitial
        implements MoPubInterstitial.InterstitialAdListener {

    private static final String TAG = MoPubInterstitialAdapter.class.getSimpleName();

    private MoPubInterstitial interstitial;

    @Override
    public void prepare() {
        Log.d(TAG, "prepare");

        // Created once between onExit calls; the listener is attached before the first load so
        // that no callback is missed.
        if (interstitial == null) {
            Log.d(TAG, "preparing interstitial:adUnitId=" + adUnitId);
            interstitial = new MoPubInterstitial(getContext(), adUnitId);
            interstitial.setInterstitialAdListener(this);
        }
        // A ready ad is kept as it is; otherwise load is called again, including after an earlier
        // failure.
        if (!interstitial.isReady()) {
            Log.d(TAG, "loading MoPubInterstitial");
            interstitial.load();
        } else {
            Log.d(TAG, "MoPubInterstitial is ready. No need to prepare");
        }
    }

    @Override
    protected boolean present(DismissListener listener) {
        Log.d(TAG, "presentInterstitial");
        if (interstitial != null && interstitial.isReady()) {
            Log.d(TAG, "Showing interstitial");
            dismissListener = listener;
            interstitial.show();
            return true;
        }
        // Logs null when prepare was never called or after onExit.
        Log.d(TAG, "interstitial is not ready:" + interstitial);
        return false;
    }

    @Override
    protected void onExit() {
        Log.d(TAG, "onExit");
        if (interstitial != null) {
            Log.d(TAG, "Destroying MoPubInterstitial");
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        Log.d(TAG, "onInterstitialLoaded");
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        // A failure does not retry; the next prepare call loads again.
        Log.d(TAG, "onInterstitialFailed:errorCode=" + moPubErrorCode);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        Log.d(TAG, "onInterstitialShown");
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        Log.d(TAG, "onInterstitialClicked");
        // A click ends the presentation just as a dismissal does.
        dismiss(dismissListener);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        Log.d(TAG, "onInterstitialDismissed");
        dismiss(dismissListener);
    }
}
