/*
 * Call object for the av overloads that take pendingParticipantId. It keeps matchId, data,
 * pendingParticipantId and the results array by reference and passes them with itself, in that
 * order, to gamesClient.a; its results come from bb.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.multiplayer.ParticipantResult;

class av$8 extends bb
{

    final av e;
    final String a;
    final byte b[];
    final String c;
    final ParticipantResult d[];

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.a(this, a, b, c, d);
    }

    av$8(av outer, String matchId, byte data[], String pendingParticipantId, ParticipantResult results[])
    {
        super();
        e = outer;
        a = matchId;
        b = data;
        c = pendingParticipantId;
        // d is null when built through the null-cast path, and zero-length when varargs were
        // called empty.
        d = results;
    }
}
