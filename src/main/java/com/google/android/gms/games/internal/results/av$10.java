/*
 * Call object that stores one matchId and, when run, hands itself and that id to gamesClient.f;
 * its results come from ay.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$10 extends ay
{

    final av b;
    final String a;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.f(this, a);
    }

    av$10(av outer, String matchId)
    {
        super();
        b = outer;
        a = matchId;
    }
}
