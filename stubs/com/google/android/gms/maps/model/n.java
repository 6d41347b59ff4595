// Stand-in for Google Play services' maps.model.n: a marker on the map, around its delegate.
package com.google.android.gms.maps.model;

public final class n {
    public final com.google.android.gms.maps.model.a.s a;

    public n(com.google.android.gms.maps.model.a.s delegate) {
        this.a = delegate;
    }
}
