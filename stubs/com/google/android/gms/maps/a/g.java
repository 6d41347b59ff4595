// Stand-in for Google Play services' maps.a.g: the location source as the renderer calls it.
package com.google.android.gms.maps.a;

public interface g {
    void a();

    void a(ax listener);
}
