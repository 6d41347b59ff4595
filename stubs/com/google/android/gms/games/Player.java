// Stand-in for Google Play services' games.Player: a player.
package com.google.android.gms.games;

public interface Player {
}
