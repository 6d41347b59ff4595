package com.velvanor.android.promotion.ads;

/**
 * Handles nothing, so AdManager uses the bead providers.
 */
public class DefaultAdLifecycle implements IAdLifecycle {
    @Override
    public boolean handles(AdMode mode, String adSource) {
        return false;
    }

    @Override
    public AdHandler getHandler() {
        return null;
    }
}
