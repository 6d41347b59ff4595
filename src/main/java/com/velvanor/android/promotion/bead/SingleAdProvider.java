package com.velvanor.android.promotion.bead;

import android.app.Activity;

import jp.norrilio.ad.a_2;

public class SingleAdProvider extends BaseAdProvider {
    private AdEntry current;

    
    @Override
    @Deprecated
    public a_2 getAd(Activity activity) {
        return super.getAd(activity);
    }
    
    @Override
    @Deprecated
    protected void setAd(Activity activity, a_2 ad) {
        super.setAd(activity, ad);
    }

    
    @Override
    @Deprecated
    public a_2 replaceAd(Activity activity, a_2 ad) {
        return super.replaceAd(activity, ad); 
    }
    


    private AdEntry currentOrEmpty() {
        return current == null ? AdEntry.EMPTY : current;
    }

    public a_2 currentAd() {
        return currentOrEmpty().ad;
    }

    public a_2 loadAndShow(Activity activity, String adSource) {
        a_2 register = BeadSupport.createAd(adSource);
        if( register == null )
            register = null;
        else {
            a_2 oldRegister = currentAd();
            if( oldRegister != null )
                oldRegister.j();
            current = new AdEntry(register, adSource);

            register.a(activity);
        }
        return register;
    }


    @Override
    public boolean isAdReady(android.app.Activity activity) {
        a_2 ad = currentAd();
        return ad == null ? false : ad.c(activity);
    }

}
