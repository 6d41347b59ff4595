// Stand-in for Google Play services' maps.a.al: the info-window adapter as the renderer calls it.
package com.google.android.gms.maps.a;

public interface al {
    com.google.android.gms.e.h a(com.google.android.gms.maps.model.a.s marker);

    com.google.android.gms.e.h b(com.google.android.gms.maps.model.a.s marker);
}
