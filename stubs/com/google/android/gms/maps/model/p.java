// Stand-in for Google Play services' maps.model.p: a polygon on the map.
package com.google.android.gms.maps.model;

public final class p {
    public p(Object delegate) {
    }
}
