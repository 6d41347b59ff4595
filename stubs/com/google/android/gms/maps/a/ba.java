// Stand-in for Google Play services' maps.a.ba: the map-click listener as the renderer calls it.
package com.google.android.gms.maps.a;

public interface ba {
    void a(com.google.android.gms.maps.model.LatLng point);
}
