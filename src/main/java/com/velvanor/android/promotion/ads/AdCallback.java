package com.velvanor.android.promotion.ads;

/**
 * Told whether an ad was shown and, once shown, how the user left it.
 */
public interface AdCallback {
    void onShown();

    void onNotShown();

    void onExit();

    void onCancel();

    void onClosed();
}
