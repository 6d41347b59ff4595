// Stand-in for Google Play services' games.n: result of a game-metadata load.
package com.google.android.gms.games;

public interface n extends com.google.android.gms.common.api.v {
    com.google.android.gms.games.a_2 b();

    void d();
}
