/*
 * Passes itself and string fields a and b to gamesClient.c; any field left unset arrives as null.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$3 extends ax
{

    String a;
    String b;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.c(this, a, b);
    }
}
