package com.velvanor.android.promotion.ads;

import android.app.Activity;

import com.velvanor.android.promotion.bead.BaseAdProvider;
import com.velvanor.android.promotion.bead.BeadSupport;

import jp.norrilio.ad.BeadAd;

public class AdManager {
    private static AdManager INSTANCE = new AdManager();
    
    public static AdManager getInstance() {
        return INSTANCE;
    }
    
    private IAdLifecycle provider = new DefaultAdLifecycle();
    
    public IAdLifecycle createAdapter(AdHandler adObject) {
        return new AdManager$1(this, adObject);
    }
    
    
    public IAdLifecycle getProvider() {
        return provider;
    }
    
    public void setProvider(IAdLifecycle provider2) {
        this.provider = provider2 == null ? new DefaultAdLifecycle() : provider2;
    }
    
    private boolean checkMode(AdMode adMode, String adSource) {
        return provider.handles(adMode, adSource);
    }
    
    private AdHandler currentProvider() {
        return provider.getHandler();
    }
    
    public void showExit(Activity activity, String adSource) {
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
            showWithTags(BeadSupport.getMultiProvider().adFor(adSource), activity, callback);
    }

    private void showFromBase(BaseAdProvider baseProvider, Activity activity, AdCallback callback) {
        BeadAd ad = baseProvider.getAd(activity);
        showWithTags(ad, activity, callback);
    }
    
    private void showWithTags(BeadAd ad, Activity activity, final AdCallback callback) {
        if( ad == null )
            callback.onNotShown();
        else {
            ad.setOnExitListener(new AdManager$2(this, callback));
            ad.setOnVisibilityChangeListener(new AdManager$3(this, callback));
            if( ! ad.showAd(activity) )
                callback.onNotShown();
            else {
                callback.onShown();
            }
        }
    }
}
