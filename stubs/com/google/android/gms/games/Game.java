// Stand-in for Google Play services' games.Game: a game.
package com.google.android.gms.games;

public interface Game {
}
