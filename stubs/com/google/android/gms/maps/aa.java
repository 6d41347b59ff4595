// Stand-in for Google Play services' maps.aa: the projection of a map.
package com.google.android.gms.maps;

public final class aa {
    aa(Object delegate) {
    }
}
