package com.velvanor.android.promotion.ads;

/**
 * Lets the given handler show every ad.
 */
class AdManager$1 implements IAdLifecycle {
    final AdManager outer;
    private final AdHandler handler;

    AdManager$1(AdManager outer, AdHandler handler) {
        this.outer = outer;
        this.handler = handler;
    }

    @Override
    public boolean handles(AdMode mode, String adSource) {
        return true;
    }

    @Override
    public AdHandler getHandler() {
        return handler;
    }
}
