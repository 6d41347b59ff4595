// Stand-in for Google Play services' maps.a.ar: the indoor-state listener as the renderer calls it.
package com.google.android.gms.maps.a;

public interface ar {
    void a();

    void a(com.google.android.gms.maps.model.a.m building);
}
