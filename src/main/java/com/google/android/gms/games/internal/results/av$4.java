/*
 * Passes itself and string fields a and b to gamesClient.d; any field left unset arrives as null.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class av$4 extends ax
{

    String a;
    String b;

    @Override
    protected void a(c_2 gamesClient)
    {
        gamesClient.d(this, a, b);
    }
}
