// Stand-in for Google Play services' games.quest.Milestone: a quest milestone.
package com.google.android.gms.games.quest;

public interface Milestone {
}
