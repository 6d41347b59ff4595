/*
 * Outcomes an Interstitial reports after prepare: loaded, failed, or closed.
 */
package com.velvanor.android.interstitial;

public interface InterstitialListener {
    void onLoaded();

    void onFailed();

    void onClosed();
}
