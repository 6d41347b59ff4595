// Stand-in for Google Play services' games.multiplayer.realtime.d: a room handle.
package com.google.android.gms.games.multiplayer.realtime;

public interface d {
}
