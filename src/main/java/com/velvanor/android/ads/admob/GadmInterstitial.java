/*
 * Wraps a Google Mobile Ads interstitial behind the Interstitial interface. prepare starts a load
 * and records the new ad in loadingAd. The load callback moves that ad to readyAd, and present
 * shows readyAd once. cancelLoading drops loadingAd, so late load or failure callbacks from that
 * ad are ignored by the identity checks. The listener passed to prepare receives onLoaded,
 * onFailed and onClosed.
 */
package com.velvanor.android.ads.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velvanor.android.interstitial.Interstitial;
import com.velvanor.android.interstitial.InterstitialListener;

public class GadmInterstitial implements Interstitial {
    private static final String TAG = "SplashActivityGADMInterstitial";

    private String adUnitId;

    /**
     * Ad whose load is still in flight; null when none is pending or after cancelLoading.
     */
    InterstitialAd loadingAd;
    /**
     * Loaded ad not yet shown; present consumes it.
     */
    InterstitialAd readyAd;

    public boolean debug;

    private GadmInterstitial() {
    }

    public GadmInterstitial(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public boolean prepare(final InterstitialListener listener, Activity activity) {
        log("prepare");

        final InterstitialAd ad = new InterstitialAd(activity);

        ad.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();

        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Ignores callbacks from an ad replaced by a later prepare or dropped by
                // cancelLoading.
                if (loadingAd != ad) return;
                loadingAd = null;
                readyAd = ad;
                log("onAdLoaded");
                listener.onLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                log("onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                log("onAdLeftApplication");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                log("onAdFailedToLoad " + errorCode);
                if (loadingAd != ad) return;
                loadingAd = null;
                listener.onFailed();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                log("onAdClosed");
                // No identity check here, so the close of any shown ad reaches the listener.
                listener.onClosed();
            }
        });

        loadingAd = ad;

        ad.loadAd(adRequest);

        // Always returns true; whether the load succeeded arrives later through the listener.
        return true;
    }

    @Override
    public boolean present() {
        log("present " + readyAd);
        if (readyAd == null) return false;
        readyAd.show();
        // Cleared so each loaded ad is shown at most once; a second present returns false until
        // another load completes.
        readyAd = null;
        return true;
    }

    @Override
    public void cancelLoading() {
        log("cancelLoading " + readyAd);
        // readyAd is left alone, so an ad that has already loaded can still be presented.
        loadingAd = null;

    }

    final void log(String message) {
        // Logs only when debug is set.
        if (debug) Log.d(TAG, message);
    }
}
