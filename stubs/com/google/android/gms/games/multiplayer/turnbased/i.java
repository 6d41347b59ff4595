// Stand-in for Google Play services' games.multiplayer.turnbased.i: result of a match initiate.
package com.google.android.gms.games.multiplayer.turnbased;

public interface i extends com.google.android.gms.common.api.v {
    TurnBasedMatch b();
}
