/*
 * Stores one matchId and forwards it with itself to gamesClient.h when run; its result objects
 * come from az.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$2 extends az
{

    final av b;
    final String a;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.h(this, a);
    }

    av$2(av outer, String matchId)
    {
        super();
        b = outer;
        a = matchId;
    }
}
