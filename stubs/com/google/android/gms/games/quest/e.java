// Stand-in for Google Play services' games.quest.e: the quest-update listener.
package com.google.android.gms.games.quest;

public interface e {
}
