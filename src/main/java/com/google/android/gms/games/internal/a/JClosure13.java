/*
 * Passes itself and its string field to the connection's l call, getting its status-only result
 * from l.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class JClosure13 extends l {

    String a;

    @Override
    protected void a(c_2 mConnection) {
        mConnection.l(this, a);
    }

    protected JClosure13() {}
}
