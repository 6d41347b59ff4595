package com.velvanor.android.promotion.bead;

import android.app.Activity;

import com.velvanor.android.lifecycle.ActivityResourceHolder;

import java.util.WeakHashMap;

import jp.norrilio.ad.a_2;

public class BaseAdProvider extends ActivityResourceHolder {
    private WeakHashMap<Object,a_2> activityAds = new WeakHashMap<Object,a_2>();

    @Deprecated
    public a_2 getAd(Activity activity) {
        if( ! BeadSupport.isBeadAvailable() )
            return null;
        else
            return activityAds.get(activity);
    }

    @Deprecated
    protected void setAd(Activity activity, a_2 ad) {
        a_2 old = activityAds.remove(activity);
        if( old != null )
            old.j();
        if( ad != null )
            activityAds.put(activity, ad);
    }
    
    @Deprecated
    public a_2 replaceAd(Activity activity, a_2 ad) {
        if( ! BeadSupport.isBeadAvailable() ) 
            ad = null;
        else {
            if( getAd(activity) == ad ) {
                if( ad != null )
                    ad.a(activity);
            } else {
                setAd(activity, ad);
                if( ad != null )
                    ad.a(activity);
            }
        }
        return ad;
    }

    @Deprecated
    public boolean isAdReady(Activity activity) {
        return isAdReady(getAd(activity), activity);
    }

    protected boolean isAdReady(a_2 ad, Activity activity) {
        return ad == null ? false : ad.c(activity);
    }

    public void destroyAd(Activity activity) {
        setAd(activity, null);
    }


    @Override
    public void release(Activity activity) {
        destroyAd(activity);
    }


}
