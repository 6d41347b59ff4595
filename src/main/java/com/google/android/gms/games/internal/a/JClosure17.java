/*
 * Passes itself, its string and int, then fixed flags true and false to the connection's b call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure17 extends k {

    String a;
    int b;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.b(this, a, b, true, false);
    }

    protected JClosure17() {}
}
