/*
 * Holds only forceReload and passes it with itself to gamesClient.d; it serves the g overload that
 * takes no eventIds.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class g$2 extends h
{

    final g b;
    final boolean a;

    @Override
    public void a(c_2 gamesClient)
    {
        gamesClient.d(this, a);
    }

    g$2(g outer, boolean forceReload)
    {
        super();
        b = outer;
        a = forceReload;
    }
}
