package com.velvanor.android.promotion.ads;

import jp.norrilio.ad.OnExitListener;

/**
 * Passes the buttons of a bead ad on to the caller's callback.
 */
class AdManager$2 implements OnExitListener {
    final AdManager outer;
    private final AdCallback callback;

    AdManager$2(AdManager outer, AdCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onExit() {
        callback.onExit();
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }
}
