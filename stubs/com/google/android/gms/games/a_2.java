// Stand-in for Google Play services' games.a_2: buffer of games (empty here).
package com.google.android.gms.games;

public class a_2 {
    public a_2(com.google.android.gms.common.data.DataHolder data) {
    }
}
