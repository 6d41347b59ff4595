// Stand-in for Google Play services' maps.a.bq: the app-side implementation of bp (the my-location-button listener as the renderer calls it).
package com.google.android.gms.maps.a;

public interface bq extends bp {
}
