// Stand-in for Google Play services' games.multiplayer.turnbased.b_2: the match-update listener.
package com.google.android.gms.games.multiplayer.turnbased;

public interface b_2 {
}
