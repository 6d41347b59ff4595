/*
 * Static hub for the Bead SDK: it holds the shared single and multi providers, a global enable
 * flag and a cached check for the SDK's presence. Both createAd variants return null unless the
 * source is non-empty, support is enabled and the SDK class can be loaded.
 */
package com.velvanor.android.promotion.bead;

import android.text.TextUtils;

import jp.norrilio.ad.BeadAd;
import jp.norrilio.ad.AdOrientation;

public class BeadSupport {
    /**
     * Null means the SDK has not been looked up yet.
     */
    private static Boolean beadAvailable;
    /**
     * Turning this off only stops new ads from being created; ads already held are kept.
     */
    private static boolean enabled = true;

    private static SingleAdProvider defaultProvider = new SingleAdProvider();
    private static MultiAdProvider multiProvider = new MultiAdProvider();

    public static boolean isEnabled() {
        return enabled;
    }
    
    public static void setEnabled(boolean enabled) {
        BeadSupport.enabled = enabled;
    }

    public static SingleAdProvider getDefaultProvider() {
        return defaultProvider;
    }
    
    public static MultiAdProvider getMultiProvider() {
        return multiProvider;
    }


    // Looks up the Bead SDK class once and caches the result.
    public static boolean isBeadAvailable() {
        if( beadAvailable != null ) 
            return beadAvailable;
        else {
            try {
                // A successful Class.forName never returns null, so the outcome depends only on
                // whether the exception is thrown.
                beadAvailable = Class.forName("jp.norrilio.ad.BeadAd") != null;
            }
            catch( ClassNotFoundException e ) {
                beadAvailable = false;
            }
            return beadAvailable;
        }
    }

    /**
     * Builds an exit ad with automatic orientation.
     */
    public static BeadAd createAd(String adSource) {
        return TextUtils.isEmpty(adSource) || !isEnabled() || !isBeadAvailable() ? null : BeadAd.createExitAdWithOrientation(adSource, AdOrientation.Auto);
    }

    /**
     * Builds an optional ad at the given position, with automatic orientation.
     */
    public static BeadAd createAd(String adSource, int position) {
        return TextUtils.isEmpty(adSource) || !isEnabled() || !isBeadAvailable() ? null : BeadAd.createOptionalAdWithOrientation(adSource,position,AdOrientation.Auto);
    }

    

}
