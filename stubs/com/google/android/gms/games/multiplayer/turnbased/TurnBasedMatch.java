// Stand-in for Google Play services' games.multiplayer.turnbased.TurnBasedMatch: a turn-based match.
package com.google.android.gms.games.multiplayer.turnbased;

public interface TurnBasedMatch {
}
