// Stand-in for Google Play services' maps.model.i: an indoor building on the map.
package com.google.android.gms.maps.model;

public final class i {
    public i(com.google.android.gms.maps.model.a.m delegate) {
    }
}
