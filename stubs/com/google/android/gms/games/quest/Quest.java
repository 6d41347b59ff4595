// Stand-in for Google Play services' games.quest.Quest: a quest.
package com.google.android.gms.games.quest;

public interface Quest {
}
