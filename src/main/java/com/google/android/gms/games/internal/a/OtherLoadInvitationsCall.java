/*
 * Call object that passes itself and field a to c_2.o when run.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class OtherLoadInvitationsCall extends p {

    String a;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.o(this, a);
    }
}
