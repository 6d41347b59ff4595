/*
 * Single-method callback that is handed one model n object.
 */
package com.google.android.gms.maps;

public interface h {
    void a(com.google.android.gms.maps.model.n marker);
}
