// Stand-in for Google Play services' games.multiplayer.turnbased.l: result of a matches load.
package com.google.android.gms.games.multiplayer.turnbased;

public interface l extends com.google.android.gms.common.api.v {
    a_2 b();

    void d();
}
