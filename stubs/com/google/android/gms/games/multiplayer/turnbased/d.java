// Stand-in for Google Play services' games.multiplayer.turnbased.d: the configuration of a new match.
package com.google.android.gms.games.multiplayer.turnbased;

public interface d {
}
