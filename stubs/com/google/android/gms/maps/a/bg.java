// Stand-in for Google Play services' maps.a.bg: the map-long-click listener as the renderer calls it.
package com.google.android.gms.maps.a;

public interface bg {
    void a(com.google.android.gms.maps.model.LatLng point);
}
