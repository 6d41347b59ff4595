// Stand-in for Google Play services' games.multiplayer.turnbased.m: result of a match update.
package com.google.android.gms.games.multiplayer.turnbased;

public interface m extends com.google.android.gms.common.api.v {
    TurnBasedMatch b();
}
