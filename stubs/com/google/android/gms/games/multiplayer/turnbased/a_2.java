// Stand-in for Google Play services' games.multiplayer.turnbased.a_2: buffer of turn-based matches, kept in a Bundle (empty here).
package com.google.android.gms.games.multiplayer.turnbased;

public class a_2 {
    public a_2(android.os.Bundle data) {
    }
}
