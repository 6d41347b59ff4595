/*
 * Call object with no arguments: when run, it passes only itself to gamesClient.d, and its results
 * come from e.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class d$2 extends e
{

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.d(this);
    }

    protected d$2()
    {
    }
}
