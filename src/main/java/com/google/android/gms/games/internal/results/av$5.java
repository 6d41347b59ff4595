/*
 * Passes itself, a, b and c to gamesClient.a; any field left unset arrives as null or 0.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$5 extends ba
{

    String a;
    int b;
    int c[];

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.a(this, a, b, c);
    }
}
