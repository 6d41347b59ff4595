// Stand-in for Google Play services' games.multiplayer.realtime.c: the reliable-message-sent listener.
package com.google.android.gms.games.multiplayer.realtime;

public interface c {
}
