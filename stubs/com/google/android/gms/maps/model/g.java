// Stand-in for Google Play services' maps.model.g: a ground overlay on the map.
package com.google.android.gms.maps.model;

public final class g {
    public g(com.google.android.gms.maps.model.a.j delegate) {
    }
}
