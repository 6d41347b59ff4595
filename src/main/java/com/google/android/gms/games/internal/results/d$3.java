/*
 * Passes itself and string field a to gamesClient.p; its result is the plain Status, via f.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class d$3 extends f
{

    String a;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.p(this, a);
    }

    protected d$3()
    {
    }
}
