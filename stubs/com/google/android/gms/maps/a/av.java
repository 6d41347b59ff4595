// Stand-in for Google Play services' maps.a.av: the app-side implementation of au (the info-window-click listener as the renderer calls it).
package com.google.android.gms.maps.a;

public interface av extends au {
}
