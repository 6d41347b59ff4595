/*
 * b(Status) delegates to a(Status), which wraps the given status in a result whose b() yields
 * null; unlike the sibling bases, it defines no d().
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class s extends com.google.android.gms.games.e {
    public com.google.android.gms.games.b.p a(Status status) {
        return new com.google.android.gms.games.b.p() {
            @Override
            public Status ao_() {
                return status;
            }

            @Override
            public com.google.android.gms.games.b.e b() {
                return null;
            }
        };
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status) {
        return a(status);
    }
}
