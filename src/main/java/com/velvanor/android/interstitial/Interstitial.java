package com.velvanor.android.interstitial;

import android.app.Activity;

/**
 * A full-screen ad shown while an app starts: prepared (loaded), then presented.
 */
public interface Interstitial {
    /**
     * Starts loading; the listener hears onLoaded or onFailed, and onClosed once a presented ad is
     * closed.
     */
    boolean prepare(InterstitialListener listener, Activity activity);

    /**
     * Shows a loaded ad; false when there is none to show.
     */
    boolean present();

    void cancelLoading();
}
