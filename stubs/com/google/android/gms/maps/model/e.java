// Stand-in for Google Play services' maps.model.e: a circle on the map.
package com.google.android.gms.maps.model;

public final class e {
    public e(Object delegate) {
    }
}
