/*
 * Tracks one current exit ad in its own field, apart from the per-activity map it inherits.
 * loadAndShow creates an exit ad, destroys the previous current ad, records the new one with its
 * source and starts it. isAdReady then tries to show the current ad.
 */
package com.velvanor.android.promotion.bead;

import android.app.Activity;

import jp.norrilio.ad.BeadAd;

public class SingleAdProvider extends BaseAdProvider {
    private AdEntry current;

    
    @Override
    @Deprecated
    public BeadAd getAd(Activity activity) {
        return super.getAd(activity);
    }
    
    @Override
    @Deprecated
    protected void setAd(Activity activity, BeadAd ad) {
        super.setAd(activity, ad);
    }

    
    @Override
    @Deprecated
    public BeadAd replaceAd(Activity activity, BeadAd ad) {
        return super.replaceAd(activity, ad); 
    }
    


    private AdEntry currentOrEmpty() {
        return current == null ? AdEntry.EMPTY : current;
    }

    public BeadAd currentAd() {
        return currentOrEmpty().ad;
    }

    public BeadAd loadAndShow(Activity activity, String adSource) {
        // If no ad can be created, the current ad is kept and null is returned.
        BeadAd register = BeadSupport.createAd(adSource);
        if( register == null )
            register = null;
        else {
            BeadAd oldRegister = currentAd();
            if( oldRegister != null )
                oldRegister.destroy();
            current = new AdEntry(register, adSource);

            register.startAds(activity);
        }
        return register;
    }


    @Override
    public boolean isAdReady(android.app.Activity activity) {
        BeadAd ad = currentAd();
        // Unlike the inherited check, this ignores the per-activity map and the SDK check; true
        // means showAd succeeded.
        return ad == null ? false : ad.showAd(activity);
    }

}
