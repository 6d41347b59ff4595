/*
 * Call object for the listener overload of av: it holds the listener and, when run with a c_2,
 * passes itself and that listener to gamesClient.a.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$1 extends ax
{

    final av b;
    final com.google.android.gms.games.multiplayer.turnbased.d a;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.a(this, a);
    }

    av$1(av outer, com.google.android.gms.games.multiplayer.turnbased.d listener)
    {
        super();
        b = outer;
        a = listener;
    }
}
