// Stand-in for Google Play services' maps.ar: the UI settings of a map.
package com.google.android.gms.maps;

public final class ar {
    ar(Object delegate) {
    }
}
