// Stand-in for the Google Mobile Ads (AdMob) SDK's com.google.android.gms.ads.InterstitialAd.
// There is no ad network behind it: an ad loads only when the unit id has been marked with
// setFill(unitId, true) (tests do that); otherwise loadAd reports no fill, on the main thread. show() opens nothing
// on screen: it reports opened and records itself as showing until close() is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class InterstitialAd {
    private static final Set<String> FILLED_UNITS = new HashSet<String>();
    private static InterstitialAd lastShown;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public static void setFill(String adUnitId, boolean fill) {
        if (fill) {
            FILLED_UNITS.add(adUnitId);
        } else {
            FILLED_UNITS.remove(adUnitId);
        }
    }

    public static InterstitialAd getLastShown() {
        return lastShown;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers on the main thread later, as the network would. */
    public void loadAd(AdRequest request) {
        final boolean fill = FILLED_UNITS.contains(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (adListener != null) {
                    if (fill) {
                        adListener.onAdLoaded();
                    } else {
                        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        lastShown = this;
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    /** Closes a shown ad, as the user's close button would. */
    public void close() {
        if (lastShown == this) {
            lastShown = null;
        }
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
