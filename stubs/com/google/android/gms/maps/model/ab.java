// Stand-in for Google Play services' maps.model.ab: a tile overlay on the map.
package com.google.android.gms.maps.model;

public final class ab {
    public ab(com.google.android.gms.maps.model.a.y delegate) {
    }
}
