// Stand-in for Google Play services' maps.a.bp: the my-location-button listener as the renderer calls it.
package com.google.android.gms.maps.a;

public interface bp {
    boolean a();
}
