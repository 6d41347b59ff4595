// Stand-in for Google Play services' maps.t: the listener a location source tells of new locations.
package com.google.android.gms.maps;

public interface t {
    void a(android.location.Location location);
}
