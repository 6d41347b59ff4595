/*
 * Call object for the av overloads without pendingParticipantId: it passes matchId, data and the
 * results array with itself to gamesClient.a. When av.e builds it, both data and results are null.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.multiplayer.ParticipantResult;

class av$9 extends bb
{

    final av d;
    final String a;
    final byte b[];
    final ParticipantResult c[];

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.a(this, a, b, c);
    }

    av$9(av outer, String matchId, byte data[], ParticipantResult results[])
    {
        super();
        d = outer;
        a = matchId;
        b = data;
        c = results;
    }
}
