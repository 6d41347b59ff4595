/*
 * Has the same six fields as LoadScoresCall, but when run it passes itself and them to c_2.b
 * instead of c_2.a.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class OtherLoadScoresCall extends t {

    String a;
    String b;
    int c;
    int d;
    int e;
    boolean f;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.b(this, a, b, c, d, e, f);
    }
}
