package com.velvanor.android.promotion.ads;

import android.view.View;

import jp.norrilio.ad.BeadAd;
import jp.norrilio.ad.OnVisibilityChangeListener;

/**
 * Tells the caller's callback when a bead ad closes.
 */
class AdManager$3 implements OnVisibilityChangeListener {
    final AdManager outer;
    private final AdCallback callback;

    AdManager$3(AdManager outer, AdCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onVisibilityChange(BeadAd ad, int newVisibility) {
        if (newVisibility != View.VISIBLE) {
            callback.onClosed();
        }
    }
}
