// Stand-in for Google Play services' maps.a.h: the app-side implementation of g (the location source as the renderer calls it).
package com.google.android.gms.maps.a;

public interface h extends g {
}
