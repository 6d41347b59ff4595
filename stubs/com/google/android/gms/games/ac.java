// Stand-in for Google Play services' games.ac: result of a players load.
package com.google.android.gms.games;

public interface ac extends com.google.android.gms.common.api.v {
    com.google.android.gms.games.v b();

    void d();
}
