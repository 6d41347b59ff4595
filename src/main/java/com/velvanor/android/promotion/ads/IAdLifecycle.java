package com.velvanor.android.promotion.ads;

/**
 * Decides whether an app-supplied AdHandler shows an ad instead of the bead providers.
 */
public interface IAdLifecycle {
    boolean handles(AdMode mode, String adSource);

    AdHandler getHandler();
}
