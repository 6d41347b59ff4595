// Stand-in for Google Play services' games.quest.h: result of a milestone claim.
package com.google.android.gms.games.quest;

public interface h extends com.google.android.gms.common.api.v {
    Milestone b();

    Quest c();
}
