/*
 * Keeps at most one Bead ad per activity, in a weak-keyed map. It destroys the old ad whenever one
 * is replaced, and when release is called for the activity. Lookups return null whenever the Bead
 * SDK is absent.
 */
package com.velvanor.android.promotion.bead;

import android.app.Activity;

import com.velvanor.android.lifecycle.ActivityResourceHolder;

import java.util.WeakHashMap;

import jp.norrilio.ad.BeadAd;

public class BaseAdProvider extends ActivityResourceHolder {
    /**
     * Weak keys keep the map from holding activities in memory.
     */
    private WeakHashMap<Object,BeadAd> activityAds = new WeakHashMap<Object,BeadAd>();

    @Deprecated
    public BeadAd getAd(Activity activity) {
        if( ! BeadSupport.isBeadAvailable() )
            return null;
        else
            return activityAds.get(activity);
    }

    @Deprecated
    protected void setAd(Activity activity, BeadAd ad) {
        // Removing first means the old ad is destroyed even when the new ad is null, which is how
        // destroyAd clears the slot.
        BeadAd old = activityAds.remove(activity);
        if( old != null )
            old.destroy();
        if( ad != null )
            activityAds.put(activity, ad);
    }
    
    @Deprecated
    public BeadAd replaceAd(Activity activity, BeadAd ad) {
        if( ! BeadSupport.isBeadAvailable() ) 
            ad = null;
        else {
            // The same ad is only restarted. A different ad destroys the old one, is stored and
            // then started. A null ad only clears the slot.
            if( getAd(activity) == ad ) {
                if( ad != null )
                    ad.startAds(activity);
            } else {
                setAd(activity, ad);
                if( ad != null )
                    ad.startAds(activity);
            }
        }
        return ad;
    }

    @Deprecated
    public boolean isAdReady(Activity activity) {
        return isAdReady(getAd(activity), activity);
    }

    protected boolean isAdReady(BeadAd ad, Activity activity) {
        // Readiness is tested by calling showAd, so a true result means the ad was shown.
        return ad == null ? false : ad.showAd(activity);
    }

    public void destroyAd(Activity activity) {
        setAd(activity, null);
    }


    @Override
    public void release(Activity activity) {
        destroyAd(activity);
    }


}
