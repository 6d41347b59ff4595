// Stand-in for Google Play services' games.b.q: result of a leaderboard-scores load.
package com.google.android.gms.games.b;

public interface q extends com.google.android.gms.common.api.v {
    a_2 b();

    f c();

    void d();
}
