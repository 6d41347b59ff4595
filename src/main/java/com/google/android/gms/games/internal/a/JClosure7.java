/*
 * Passes itself, its string and int, fixed flags true and false, then its two booleans to the
 * connection's seven-argument a call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure7 extends k {

    String a;
    int b;
    boolean c;
    boolean d;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.a(this, a, b, true, false, c, d);
    }

    protected JClosure7() {}
}
