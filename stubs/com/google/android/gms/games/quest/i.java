// Stand-in for Google Play services' games.quest.i: result of a quests load.
package com.google.android.gms.games.quest;

public interface i extends com.google.android.gms.common.api.v {
    c b();

    void d();
}
