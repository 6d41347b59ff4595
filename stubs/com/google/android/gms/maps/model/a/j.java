// Stand-in for Google Play services' maps.model.a.j: the delegate of a ground overlay.
package com.google.android.gms.maps.model.a;

public interface j {
}
