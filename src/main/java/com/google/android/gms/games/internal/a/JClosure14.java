/*
 * Passes itself, a null string, its int, false, and its boolean to the connection's b call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure14 extends k {

    int a;
    boolean b;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.b(this, null, a, false, b);
    }

    protected JClosure14() {}
}
