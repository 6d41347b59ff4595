// Stand-in for Google Play services' maps.a.ao: the camera-change listener as the renderer calls it.
package com.google.android.gms.maps.a;

public interface ao {
    void a(com.google.android.gms.maps.model.CameraPosition position);
}
