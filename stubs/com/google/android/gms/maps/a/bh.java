// Stand-in for Google Play services' maps.a.bh: the app-side implementation of bg (the map-long-click listener as the renderer calls it).
package com.google.android.gms.maps.a;

public interface bh extends bg {
}
