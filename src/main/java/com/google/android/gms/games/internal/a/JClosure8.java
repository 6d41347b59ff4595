/*
 * Passes itself, its string and int, fixed flags true, true, false, then its boolean to the
 * connection's seven-argument a call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure8 extends k {

    String a;
    int b;
    boolean c;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.a(this, a, b, true, true, false, c);
    }

    protected JClosure8() {}
}
