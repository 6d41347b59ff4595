/*
 * Passes itself, its string and int, then fixed flags true and false to the connection's d call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure6 extends k {

    String a;
    int b;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.d(this, a, b, true, false);
    }

    protected JClosure6() {}
}
