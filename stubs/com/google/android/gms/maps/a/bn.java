// Stand-in for Google Play services' maps.a.bn: the app-side implementation of bm (the marker-drag listener as the renderer calls it).
package com.google.android.gms.maps.a;

public interface bn extends bm {
}
