// Stand-in for Google Play services' games.quest.c: a quest buffer.
package com.google.android.gms.games.quest;

public interface c {
}
