// Stand-in for Google Play services' games.b.f: buffer of leaderboard scores (empty here).
package com.google.android.gms.games.b;

public class f {
    public f(com.google.android.gms.common.data.DataHolder data) {
    }
}
