/*
 * Passes itself, its string and int, false, then its boolean to the connection's b call, in that
 * order.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure16 extends k {

    String a;
    int b;
    boolean c;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.b(this, a, b, false, c);
    }

    protected JClosure16() {}
}
