// Stand-in for Google Play services' games.multiplayer.turnbased.k: result of a match load.
package com.google.android.gms.games.multiplayer.turnbased;

public interface k extends com.google.android.gms.common.api.v {
    TurnBasedMatch b();
}
