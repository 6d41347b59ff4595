// Stand-in for Google Play services' games.v: buffer of players (empty here).
package com.google.android.gms.games;

public class v {
    public v(com.google.android.gms.common.data.DataHolder data) {
    }
}
