// Stand-in for Google Play services' maps.a.am: the app-side implementation of al (the info-window adapter as the renderer calls it).
package com.google.android.gms.maps.a;

public interface am extends al {
}
