/*
 * Passes itself, its string and int, then fixed flags true and false, to the connection's e call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure10 extends k {

    String a;
    int b;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.e(this, a, b, true, false);
    }

    protected JClosure10() {}
}
