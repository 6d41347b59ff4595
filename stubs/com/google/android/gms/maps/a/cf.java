// Stand-in for Google Play services' maps.a.cf: the snapshot callback as the renderer calls it.
package com.google.android.gms.maps.a;

public interface cf {
    void a(com.google.android.gms.e.h bitmap);

    void a(android.graphics.Bitmap bitmap);
}
