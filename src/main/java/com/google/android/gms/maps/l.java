/*
 * Callback taking a model n object and returning a boolean result.
 */
package com.google.android.gms.maps;

public interface l {
    boolean a(com.google.android.gms.maps.model.n marker);
}
