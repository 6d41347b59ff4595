// Stand-in for Google Play services' games.internal.game.a_2: the game-instances API (no members used).
package com.google.android.gms.games.internal.game;

public interface a_2 {
}
