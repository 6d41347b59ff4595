// Stand-in for Google Play services' games.multiplayer.realtime.Room: a real-time room.
package com.google.android.gms.games.multiplayer.realtime;

public interface Room {
}
