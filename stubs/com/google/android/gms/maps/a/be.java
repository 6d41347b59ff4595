// Stand-in for Google Play services' maps.a.be: the app-side implementation of bd (the map-loaded callback as the renderer calls it).
package com.google.android.gms.maps.a;

public interface be extends bd {
}
