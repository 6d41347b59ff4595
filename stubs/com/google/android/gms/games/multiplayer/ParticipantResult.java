// Stand-in for Google Play services' games.multiplayer.ParticipantResult: a participant's result in a match.
package com.google.android.gms.games.multiplayer;

public interface ParticipantResult {
}
