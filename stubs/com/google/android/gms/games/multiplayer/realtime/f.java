// Stand-in for Google Play services' games.multiplayer.realtime.f: the real-time message listener.
package com.google.android.gms.games.multiplayer.realtime;

public interface f {
}
