package com.velvanor.android.promotion.bead;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import jp.norrilio.ad.a_2;

public class MultiAdProvider extends BaseAdProvider {
    private Map<String, AdEntry> adsByKey = new HashMap<String, AdEntry>();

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
    
    
    
    @Override
    @Deprecated
    public boolean isAdReady(Activity activity) {
        return isAdReady(activity, (Runnable)null);
    }

    
    
    private AdEntry findEntry(String key) {
        AdEntry register = adsByKey.get(key);
        return register == null ? AdEntry.EMPTY : register;
    }
    public a_2 adFor(String key) {
        return findEntry(key).ad;
    }

    @Deprecated
    public void setAd(String key, a_2 ad) {
        putAd(key, ad, null);
    }
    private void putAd(String key, a_2 ad, String adSource) {
        AdEntry register = findEntry(key);

        if( register.ad != null && register.ad != ad ) 
            register.ad.j();
        if( ad != null ) 
            adsByKey.put(key, new AdEntry(ad, adSource));

    }

    @Deprecated
    public a_2 loadAd(Activity activity, String adSource) {
        return loadAd(activity, adSource, 1);
    }
    @Deprecated
    public a_2 loadAd(Activity activity, String adSource, int position) {
        return super.replaceAd(activity, BeadSupport.createAd(adSource, position));
    }
    public a_2 loadKeyed(String key,Activity activity, String adSource) {
        return loadKeyed(key, activity, adSource, 1);
    }
    public a_2 loadKeyed(String key,Activity activity, String adSource,int position) {
        a_2 ad = BeadSupport.createAd(adSource,position);
        if( ad == null )
            ad = null;
        else {
            putAd(key, ad, adSource);
            ad.a(activity);
        }
        return ad;
    }


    public boolean isAdReady(Activity activity, final Runnable receivedRunnable)  {
        return isAdReady(getAd(activity), activity, receivedRunnable);
    }

    private boolean isAdReady(a_2 ad, Activity activity, final Runnable receivedRunnable) {
        if( ad != null )
            ad.b(new MultiAdProvider$1(this, receivedRunnable));
        return super.isAdReady(ad, activity);
    }


    public boolean isAdReady(String key, Activity activity) {
        return isAdReady(key,activity, (Runnable)null);
    }
    public boolean isAdReady(String key, Activity activity, final Runnable receivedRunnable) {
        a_2 ad = adFor(key);
        return isAdReady(ad, activity, receivedRunnable);
    }



    public void removeAd(String key) {
        putAd(key, null, null);
    }



}
