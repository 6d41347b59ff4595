// Stand-in for Google Play services' maps.a.bm: the marker-drag listener as the renderer calls it.
package com.google.android.gms.maps.a;

public interface bm {
    void a(com.google.android.gms.maps.model.a.s marker);

    void b(com.google.android.gms.maps.model.a.s marker);

    void c(com.google.android.gms.maps.model.a.s marker);
}
