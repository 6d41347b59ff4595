package com.velvanor.android.promotion.bead;

import android.app.Activity;

import jp.norrilio.ad.LogTags;

public class SingleAdProvider extends BaseAdProvider {
    private AdEntry current;

    
    @Override
    @Deprecated
    public LogTags getAd(Activity activity) {
        return super.getAd(activity);
    }
    
    @Override
    @Deprecated
    protected void setAd(Activity activity, LogTags ad) {
        super.setAd(activity, ad);
    }

    
    @Override
    @Deprecated
    public LogTags replaceAd(Activity activity, LogTags ad) {
        return super.replaceAd(activity, ad); 
    }
    


    private AdEntry currentOrEmpty() {
        return current == null ? AdEntry.EMPTY : current;
    }

    public LogTags currentAd() {
        return currentOrEmpty().ad;
    }

    public LogTags loadAndShow(Activity activity, String adSource) {
        LogTags register = BeadSupport.createAd(adSource);
        if( register == null )
            register = null;
        else {
            LogTags oldRegister = currentAd();
            if( oldRegister != null )
                oldRegister.destroy();
            current = new AdEntry(register, adSource);

            register.startAds(activity);
        }
        return register;
    }


    @Override
    public boolean isAdReady(android.app.Activity activity) {
        LogTags ad = currentAd();
        return ad == null ? false : ad.showAd(activity);
    }

}
