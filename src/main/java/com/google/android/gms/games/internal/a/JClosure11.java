/*
 * Passes itself and its string field to the connection's m call, getting its status-only result
 * from m.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure11 extends m {

    String a;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.m(this, a);
    }

    protected JClosure11() {}
}
