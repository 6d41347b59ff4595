/*
 * Passes itself and its string field to the connection's k call, getting its status-only result
 * from k.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure12 extends k {

    String a;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.k(this, a);
    }

    protected JClosure12() {}
}
