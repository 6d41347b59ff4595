/*
 * Passes itself, a null string, its int, then fixed flags true and false to the connection's b
 * call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure15 extends k {

    int a;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.b(this, null, a, true, false);
    }

    protected JClosure15() {}
}
