/*
 * Stores matchId and pendingParticipantId in that order and, when run, passes itself and both
 * strings to gamesClient.a; its results are built by ay.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$11 extends ay
{

    final av c;
    final String a;
    final String b;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.a(this, a, b);
    }

    av$11(av outer, String matchId, String pendingParticipantId)
    {
        super();
        c = outer;
        a = matchId;
        b = pendingParticipantId;
    }
}
