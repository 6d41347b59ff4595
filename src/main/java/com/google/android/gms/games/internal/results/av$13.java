/*
 * Holds a variant int and a matchStatuses array and passes both with itself to gamesClient.a; the
 * array is the caller's own, not a copy.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$13 extends ba
{

    final av c;
    final int a;
    final int b[];

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.a(this, a, b);
    }

    av$13(av outer, int variant, int matchStatuses[])
    {
        super();
        c = outer;
        a = variant;
        b = matchStatuses;
    }
}
