// Stand-in for Google Play services' maps.a.as: the app-side implementation of ar (the indoor-state listener as the renderer calls it).
package com.google.android.gms.maps.a;

public interface as extends ar {
}
