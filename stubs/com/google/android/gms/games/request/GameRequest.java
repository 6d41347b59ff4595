// Stand-in for Google Play services' games.request.GameRequest: a game request.
package com.google.android.gms.games.request;

public interface GameRequest {
}
