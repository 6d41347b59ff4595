// Stand-in for Google Play services' games.b.a_2: a leaderboard.
package com.google.android.gms.games.b;

public interface a_2 {
}
