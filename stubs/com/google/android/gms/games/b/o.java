// Stand-in for Google Play services' games.b.o: result of a leaderboard-metadata load.
package com.google.android.gms.games.b;

public interface o extends com.google.android.gms.common.api.v {
    b_2 b();

    void d();
}
