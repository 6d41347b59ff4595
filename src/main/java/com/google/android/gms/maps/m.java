/*
 * Three separate callbacks, each handed the same model n object type.
 */
package com.google.android.gms.maps;

public interface m {
    void b(com.google.android.gms.maps.model.n marker);

    void c(com.google.android.gms.maps.model.n marker);

    void a(com.google.android.gms.maps.model.n marker);
}
