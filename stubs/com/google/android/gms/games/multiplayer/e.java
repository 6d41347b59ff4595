// Stand-in for Google Play services' games.multiplayer.e: result of an invitations load.
package com.google.android.gms.games.multiplayer;

public interface e extends com.google.android.gms.common.api.v {
    a_2 b();

    void d();
}
