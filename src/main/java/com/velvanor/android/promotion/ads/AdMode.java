package com.velvanor.android.promotion.ads;

/**
 * Kind of ad AdManager is asked to show.
 */
public enum AdMode {
    Exit, Optional
}
