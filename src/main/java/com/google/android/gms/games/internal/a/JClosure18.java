/*
 * Passes itself with both ints and both booleans, in field order, to the connection's
 * five-argument a call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure18 extends k {

    int a;
    int b;
    boolean c;
    boolean d;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.a(this, a, b, c, d);
    }

    protected JClosure18() {}
}
