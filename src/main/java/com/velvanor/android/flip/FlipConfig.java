package com.velvanor.android.flip;

/**
 * Pacing of a flip (an interstitial shown between screens): the least time between two, in ms.
 */
public class FlipConfig {
    public long interval;

    public FlipConfig(long interval) {
        this.interval = interval;
    }

    public FlipConfig(FlipConfig other) {
        this.interval = other.interval;
    }
}
