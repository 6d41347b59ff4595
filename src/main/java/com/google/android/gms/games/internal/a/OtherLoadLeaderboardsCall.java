/*
 * Call object that, when run, passes itself and fields a, b and c, in that order, to c_2.a.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class OtherLoadLeaderboardsCall extends r {

    String a;
    String b;
    boolean c;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.a(this, a, b, c);
    }
}
