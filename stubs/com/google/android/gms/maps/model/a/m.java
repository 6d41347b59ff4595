// Stand-in for Google Play services' maps.model.a.m: the delegate of an indoor building.
package com.google.android.gms.maps.model.a;

public interface m {
}
