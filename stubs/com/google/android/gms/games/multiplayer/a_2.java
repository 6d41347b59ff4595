// Stand-in for Google Play services' games.multiplayer.a_2: buffer of invitations (empty here).
package com.google.android.gms.games.multiplayer;

public class a_2 {
    public a_2(com.google.android.gms.common.data.DataHolder data) {
    }
}
