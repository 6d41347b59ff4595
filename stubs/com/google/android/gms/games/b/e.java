// Stand-in for Google Play services' games.b.e: a leaderboard score.
package com.google.android.gms.games.b;

public interface e {
}
