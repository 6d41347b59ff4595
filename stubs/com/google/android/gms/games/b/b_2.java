// Stand-in for Google Play services' games.b.b_2: buffer of leaderboards (empty here).
package com.google.android.gms.games.b;

public class b_2 {
    public b_2(com.google.android.gms.common.data.DataHolder data) {
    }
}
