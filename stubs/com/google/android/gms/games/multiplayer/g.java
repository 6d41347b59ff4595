// Stand-in for Google Play services' games.multiplayer.g: the invitation listener.
package com.google.android.gms.games.multiplayer;

public interface g {
}
