// Stand-in for Google Play services' maps.a.bt: the app-side implementation of bs (the my-location-change listener as the renderer calls it).
package com.google.android.gms.maps.a;

public interface bt extends bs {
}
