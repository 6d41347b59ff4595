/*
 * Stores one matchId and forwards it with itself to gamesClient.e when run; its result objects
 * come from ax.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$7 extends ax
{

    final av b;
    final String a;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.e(this, a);
    }

    av$7(av outer, String matchId)
    {
        super();
        b = outer;
        a = matchId;
    }
}
