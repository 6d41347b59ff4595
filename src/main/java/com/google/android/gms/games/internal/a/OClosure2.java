package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class OClosure2 extends p {

    String a;
    int b;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.e(this, a, b);
    }
}
