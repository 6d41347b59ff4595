// Stand-in for Google Play services' games.multiplayer.turnbased.h: result of a match cancel.
package com.google.android.gms.games.multiplayer.turnbased;

public interface h extends com.google.android.gms.common.api.v {
    String b();
}
