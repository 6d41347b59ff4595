/*
 * Stores one matchId and forwards it with itself to gamesClient.d when run; its result objects
 * come from ax.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$6 extends ax
{

    final av b;
    final String a;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.d(this, a);
    }

    av$6(av outer, String matchId)
    {
        super();
        b = outer;
        a = matchId;
    }
}
