/*
 * Singleton that routes exit and optional ad requests either to a pluggable IAdLifecycle's handler
 * or to the Bead providers in BeadSupport. Each show method first asks provider.handles for the
 * mode and optional source, and uses the Bead path only if that returns false. The callback
 * variants on the Bead path report onShown or onNotShown right away and forward exit, cancel and
 * close events later. createAdapter wraps an AdHandler in a lifecycle that accepts every request,
 * for use with setProvider.
 */
package com.velvanor.android.promotion.ads;

import android.app.Activity;
import android.view.View;

import com.velvanor.android.promotion.bead.BaseAdProvider;
import com.velvanor.android.promotion.bead.BeadSupport;

import jp.norrilio.ad.BeadAd;
import jp.norrilio.ad.OnExitListener;
import jp.norrilio.ad.OnVisibilityChangeListener;

public class AdManager {
    /**
     * Created eagerly when the class loads.
     */
    private static AdManager INSTANCE = new AdManager();
    
    public static AdManager getInstance() {
        return INSTANCE;
    }
    
    private IAdLifecycle provider = new DefaultAdLifecycle();
    
    public IAdLifecycle createAdapter(AdHandler adObject) {
        return new HandlerAdLifecycle(this, adObject);
    }
    
    
    public IAdLifecycle getProvider() {
        return provider;
    }
    
    public void setProvider(IAdLifecycle provider2) {
        // Passing null restores a default lifecycle, so provider is never null.
        this.provider = provider2 == null ? new DefaultAdLifecycle() : provider2;
    }
    
    private boolean checkMode(AdMode adMode, String adSource) {
        return provider.handles(adMode, adSource);
    }
    
    private AdHandler currentProvider() {
        return provider.getHandler();
    }
    
    public void showExit(Activity activity, String adSource) {
        // Exit requests pass a null source to handles.
        if( checkMode(AdMode.Exit, null) )
            currentProvider().showExit(activity);
        else
            BeadSupport.getDefaultProvider().loadAndShow(activity, adSource);
    }
    
    public void showExit(Activity activity, AdCallback callback) {
        if( checkMode(AdMode.Exit, null) )
            currentProvider().showExit(activity, callback);
        else
            showFromBase(BeadSupport.getDefaultProvider(), activity, callback);
    }
    
    public void showOptional(Activity activity, String nonFallbackSource) {
        if( checkMode(AdMode.Optional, null) )
            currentProvider().showOptional(activity);
        else
            BeadSupport.getMultiProvider().loadAd(activity, nonFallbackSource);
    }
    
    public void showOptional(String adSource, Activity activity, String fallbackSource) {
        // adSource is both the routing source for handles and the key under which the Bead ad is
        // stored; fallbackSource is what the ad is created from. For example, ("menu", a, "s1")
        // stores an ad created from "s1" under "menu".
        if( checkMode(AdMode.Optional, adSource) )
            currentProvider().showOptional(activity);
        else
            BeadSupport.getMultiProvider().loadKeyed(adSource, activity, fallbackSource);
    }
    
    public void showOptional(Activity activity, AdCallback callback) {
        if( checkMode(AdMode.Optional, null) )
            currentProvider().showOptional(activity, callback);
        else
            showFromBase(BeadSupport.getMultiProvider(), activity, callback);
    }
    
    public void showOptional(String adSource, Activity activity, AdCallback callback) {
        if( checkMode(AdMode.Optional, adSource) )
            currentProvider().showOptional(activity, callback);
        else
            showBeadAd(BeadSupport.getMultiProvider().adFor(adSource), activity, callback);
    }

    private void showFromBase(BaseAdProvider baseProvider, Activity activity, AdCallback callback) {
        BeadAd ad = baseProvider.getAd(activity);
        showBeadAd(ad, activity, callback);
    }
    
    /**
     * The listeners are attached before showAd so the shown ad's events reach the callback. A null
     * ad or a false showAd both give onNotShown, so callback must not be null.
     */
    private void showBeadAd(BeadAd ad, Activity activity, final AdCallback callback) {
        if( ad == null )
            callback.onNotShown();
        else {
            ad.setOnExitListener(new CallbackExitListener(this, callback));
            ad.setOnVisibilityChangeListener(new CallbackVisibilityListener(this, callback));
            if( ! ad.showAd(activity) )
                callback.onNotShown();
            else {
                callback.onShown();
            }
        }
    }

    /**
     * Lets the given handler show every ad.
     */
    private static class HandlerAdLifecycle implements IAdLifecycle {
        final AdManager outer;
        private final AdHandler handler;

        HandlerAdLifecycle(AdManager outer, AdHandler handler) {
            this.outer = outer;
            this.handler = handler;
        }

        @Override
        public boolean handles(AdMode mode, String adSource) {
            // Accepts every mode and source, so the wrapped handler replaces the Bead fallback
            // entirely.
            return true;
        }

        @Override
        public AdHandler getHandler() {
            return handler;
        }
    }

    /**
     * Passes the buttons of a bead ad on to the caller's callback.
     */
    private static class CallbackExitListener implements OnExitListener {
        final AdManager outer;
        private final AdCallback callback;

        CallbackExitListener(AdManager outer, AdCallback callback) {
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

    /**
     * Tells the caller's callback when a bead ad closes.
     */
    private static class CallbackVisibilityListener implements OnVisibilityChangeListener {
        final AdManager outer;
        private final AdCallback callback;

        CallbackVisibilityListener(AdManager outer, AdCallback callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void onVisibilityChange(BeadAd ad, int newVisibility) {
            // Any value other than VISIBLE, such as GONE or INVISIBLE, is reported as closed.
            if (newVisibility != View.VISIBLE) {
                callback.onClosed();
            }
        }
    }
}
