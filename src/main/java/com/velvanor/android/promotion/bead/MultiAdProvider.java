/*
 * Holds optional Bead ads under string keys, next to the per-activity slot it inherits. loadKeyed
 * creates an ad, stores it under its key, destroying any different earlier ad, and starts it.
 * adFor and the keyed isAdReady look the ad up, and removeAd destroys and drops it. Readiness
 * checks also attach an exit listener that runs an optional runnable when the user exits or
 * cancels.
 */
package com.velvanor.android.promotion.bead;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import jp.norrilio.ad.BeadAd;
import jp.norrilio.ad.OnExitListener;

public class MultiAdProvider extends BaseAdProvider {
    /**
     * Missing keys read as the shared AdEntry.EMPTY rather than null, so lookups never yield a
     * null entry.
     */
    private Map<String, AdEntry> adsByKey = new HashMap<String, AdEntry>();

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
    
    
    
    @Override
    @Deprecated
    public boolean isAdReady(Activity activity) {
        // Same check as the per-activity variant, but with no runnable.
        return isAdReady(activity, null);
    }

    
    
    private AdEntry findEntry(String key) {
        AdEntry register = adsByKey.get(key);
        return register == null ? AdEntry.EMPTY : register;
    }
    public BeadAd adFor(String key) {
        return findEntry(key).ad;
    }

    @Deprecated
    public void setAd(String key, BeadAd ad) {
        putAd(key, ad, null);
    }
    /**
     * The old ad is destroyed only if it is a different object, so storing the same ad again keeps
     * it alive; a null ad removes the key.
     */
    private void putAd(String key, BeadAd ad, String adSource) {
        AdEntry register = findEntry(key);

        if( register.ad != null && register.ad != ad ) 
            register.ad.destroy();
        if( ad != null ) 
            adsByKey.put(key, new AdEntry(ad, adSource));
        else
            adsByKey.remove(key);

    }

    @Deprecated
    public BeadAd loadAd(Activity activity, String adSource) {
        // Position 1 is the default here and in the keyed loadKeyed.
        return loadAd(activity, adSource, 1);
    }
    @Deprecated
    public BeadAd loadAd(Activity activity, String adSource, int position) {
        // Goes to BaseAdProvider.replaceAd directly, so the ad is stored per activity, not under a
        // key.
        return super.replaceAd(activity, BeadSupport.createAd(adSource, position));
    }
    public BeadAd loadKeyed(String key,Activity activity, String adSource) {
        return loadKeyed(key, activity, adSource, 1);
    }
    public BeadAd loadKeyed(String key,Activity activity, String adSource,int position) {
        // When no ad can be created (empty source, support disabled or SDK missing), null is
        // returned and the ad already under the key is left untouched.
        BeadAd ad = BeadSupport.createAd(adSource,position);
        if( ad == null )
            ad = null;
        else {
            putAd(key, ad, adSource);
            ad.startAds(activity);
        }
        return ad;
    }


    public boolean isAdReady(Activity activity, final Runnable receivedRunnable)  {
        return isAdReady(getAd(activity), activity, receivedRunnable);
    }

    /**
     * The listener is attached before super.isAdReady calls showAd, so the runnable sees exits
     * from the shown ad.
     */
    private boolean isAdReady(BeadAd ad, Activity activity, final Runnable receivedRunnable) {
        if( ad != null )
            ad.setOnExitListener(new RunnableExitListener(this, receivedRunnable));
        return super.isAdReady(ad, activity);
    }


    public boolean isAdReady(String key, Activity activity) {
        return isAdReady(key,activity, null);
    }
    public boolean isAdReady(String key, Activity activity, final Runnable receivedRunnable) {
        BeadAd ad = adFor(key);
        return isAdReady(ad, activity, receivedRunnable);
    }



    public void removeAd(String key) {
        putAd(key, null, null);
    }

    /**
     * Runs the caller's runnable, if any, when the user leaves the ad.
     */
    private static class RunnableExitListener implements OnExitListener {
        final MultiAdProvider outer;
        private final Runnable receivedRunnable;

        RunnableExitListener(MultiAdProvider outer, Runnable receivedRunnable) {
            this.outer = outer;
            this.receivedRunnable = receivedRunnable;
        }

        @Override
        public void onExit() {
            // Exit and cancel both run the same runnable.
            if (receivedRunnable != null) {
                receivedRunnable.run();
            }
        }

        @Override
        public void onCancel() {
            if (receivedRunnable != null) {
                receivedRunnable.run();
            }
        }
    }
}
