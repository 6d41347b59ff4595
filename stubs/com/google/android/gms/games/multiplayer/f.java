// Stand-in for Google Play services' games.multiplayer.f: the multiplayer API (no members used).
package com.google.android.gms.games.multiplayer;

public interface f {
}
