// Stand-in for Google Play services' maps.a.bs: the my-location-change listener as the renderer calls it.
package com.google.android.gms.maps.a;

public interface bs {
    void a(com.google.android.gms.e.h location);
}
