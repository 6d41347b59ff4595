/*
 * Call object for av.g: the aw superclass keeps the id given to super for its results, and field a
 * is passed to gamesClient.g.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$12 extends aw
{

    final av b;
    final String a;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.g(this, a);
    }

    av$12(av outer, String matchId, String pendingParticipantId)
    {
        super(matchId);
        b = outer;
        a = pendingParticipantId;
    }
}
