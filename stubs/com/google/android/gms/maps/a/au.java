// Stand-in for Google Play services' maps.a.au: the info-window-click listener as the renderer calls it.
package com.google.android.gms.maps.a;

public interface au {
    void a(com.google.android.gms.maps.model.a.s marker);
}
