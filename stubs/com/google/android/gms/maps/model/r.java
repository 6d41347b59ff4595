// Stand-in for Google Play services' maps.model.r: a polyline on the map.
package com.google.android.gms.maps.model;

public final class r {
    public r(Object delegate) {
    }
}
