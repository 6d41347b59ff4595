/*
 * Holds eventId and amount and, unlike the other call objects, passes only these two values to
 * gamesClient.a, not itself.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class g$3 extends i
{

    final g c;
    final String a;
    final int b;

    @Override
    public void a(c_2 gamesClient)
    {
        gamesClient.a(a, b);
    }

    g$3(g outer, String eventId, int amount)
    {
        super();
        c = outer;
        a = eventId;
        b = amount;
    }
}
