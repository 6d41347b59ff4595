// Stand-in for Google Play services' maps.a.bb: the app-side implementation of ba (the map-click listener as the renderer calls it).
package com.google.android.gms.maps.a;

public interface bb extends ba {
}
