// Stand-in for Google Play services' maps.a.bj: the marker-click listener as the renderer calls it.
package com.google.android.gms.maps.a;

public interface bj {
    boolean a(com.google.android.gms.maps.model.a.s marker);
}
