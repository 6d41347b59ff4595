// Stand-in for Google Play services' maps.model.a.y: the delegate of a tile overlay.
package com.google.android.gms.maps.model.a;

public interface y {
}
