/*
 * Holds forceReload and the eventIds array and passes both with itself to gamesClient.a; when no
 * ids are given, the array is zero-length, not null.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class g$1 extends h
{

    final g c;
    final boolean a;
    final String b[];

    @Override
    public void a(c_2 gamesClient)
    {
        gamesClient.a(this, a, b);
    }

    g$1(g outer, boolean forceReload, String eventIds[])
    {
        super();
        c = outer;
        a = forceReload;
        b = eventIds;
    }
}
