// Stand-in for Google Play services' maps.a_2: a camera update (CameraUpdate).
package com.google.android.gms.maps;

public final class a_2 {
    private final com.google.android.gms.e.h update;

    a_2(com.google.android.gms.e.h update) {
        this.update = update;
    }

    public com.google.android.gms.e.h a() {
        return update;
    }
}
