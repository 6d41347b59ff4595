// Stand-in for Google Play services' maps.a.ap: the app-side implementation of ao (the camera-change listener as the renderer calls it).
package com.google.android.gms.maps.a;

public interface ap extends ao {
}
