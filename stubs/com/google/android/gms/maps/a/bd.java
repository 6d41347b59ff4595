// Stand-in for Google Play services' maps.a.bd: the map-loaded callback as the renderer calls it.
package com.google.android.gms.maps.a;

public interface bd {
    void a();
}
