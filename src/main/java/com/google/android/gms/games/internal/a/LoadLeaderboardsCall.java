/*
 * Call object that, when run, passes itself and fields a and b to c_2.c.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class LoadLeaderboardsCall extends r {

    String a;
    boolean b;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.c(this, a, b);
    }
}
