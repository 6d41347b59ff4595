// Stand-in for Google Play services' maps.model.a.s: the delegate of a marker.
package com.google.android.gms.maps.model.a;

public interface s {
}
