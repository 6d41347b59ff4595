/*
 * Call object that, when run, passes itself and fields a and b, read at that moment, to c_2.e.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class LoadInvitationsCall extends p {

    String a;
    int b;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.e(this, a, b);
    }
}
