// Stand-in for Google Play services' maps.a.bk: the app-side implementation of bj (the marker-click listener as the renderer calls it).
package com.google.android.gms.maps.a;

public interface bk extends bj {
}
