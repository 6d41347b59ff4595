package com.velvanor.android.interstitial;

/**
 * Told when the splash screen presents its interstitial.
 */
public interface PresentScreenListener {
    void onPresentScreen();
}
