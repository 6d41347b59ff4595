// Stand-in for Google Play services' maps.s: a location source.
package com.google.android.gms.maps;

public interface s {
    void a(t listener);

    void a();
}
