// Stand-in for the MoPub SDK's com.mopub.mobileads.MoPubInterstitial. There is no ad network behind
// it: load() answers on the main thread, with an ad only for unit ids marked with
// setFill(unitId, true) (tests do that), else with NO_FILL. show() puts nothing on screen: it reports
// shown and waits for dismiss(), which stands for the user closing the ad.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class MoPubInterstitial {
    private static final Set<String> FILLED_UNITS = new HashSet<String>();
    private static MoPubInterstitial lastShown;

    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public static void setFill(String adUnitId, boolean fill) {
        if (fill) {
            FILLED_UNITS.add(adUnitId);
        } else {
            FILLED_UNITS.remove(adUnitId);
        }
    }

    public static MoPubInterstitial getLastShown() {
        return lastShown;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fill = adUnitId != null && FILLED_UNITS.contains(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                ready = fill;
                if (fill) {
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                } else {
                    listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public boolean show() {
        if (!isReady()) {
            return false;
        }
        ready = false;
        lastShown = this;
        if (listener != null) {
            listener.onInterstitialShown(this);
        }
        return true;
    }

    /** Closes a shown ad, as the user's close button would. */
    public void dismiss() {
        if (lastShown == this) {
            lastShown = null;
        }
        if (listener != null && !destroyed) {
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
