// Stand-in for Google Play services' games.multiplayer.realtime.k: the configuration of a room.
package com.google.android.gms.games.multiplayer.realtime;

public interface k {
}
