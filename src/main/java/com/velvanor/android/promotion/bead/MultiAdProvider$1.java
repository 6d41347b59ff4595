package com.velvanor.android.promotion.bead;

import jp.norrilio.ad.OnExitListener;

/**
 * Runs the caller's runnable, if any, when the user leaves the ad.
 */
class MultiAdProvider$1 implements OnExitListener {
    final MultiAdProvider outer;
    private final Runnable receivedRunnable;

    MultiAdProvider$1(MultiAdProvider outer, Runnable receivedRunnable) {
        this.outer = outer;
        this.receivedRunnable = receivedRunnable;
    }

    @Override
    public void onExit() {
        if (receivedRunnable != null) {
            receivedRunnable.run();
        }
    }

    @Override
    public void onCancel() {
        if (receivedRunnable != null) {
            receivedRunnable.run();
        }
    }
}
