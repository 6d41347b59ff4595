// Stand-in for Google Play services' games.multiplayer.turnbased.j: result of a match leave.
package com.google.android.gms.games.multiplayer.turnbased;

public interface j extends com.google.android.gms.common.api.v {
    TurnBasedMatch b();
}
