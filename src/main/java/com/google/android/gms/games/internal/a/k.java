/*
 * Base for the JClosure classes that extend it: b(Status) delegates to a(Status), which wraps the
 * given status in a new result object.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class k extends com.google.android.gms.games.e {

    public com.google.android.gms.games.k a(Status status) {
        // The anonymous result captures the status parameter and has nothing to release, so d() is
        // empty.
        return new com.google.android.gms.games.k() {
            @Override
            public Status ao_() {
                return status;
            }

            @Override
            public void d() {}
        };
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status) {
        return a(status);
    }

}
