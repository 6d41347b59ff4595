// Stand-in for Google Play services' games.request.a_2: a game-request buffer.
package com.google.android.gms.games.request;

public interface a_2 {
}
