/*
 * Call base whose result is only the Status: b wraps the given Status in an anonymous v whose ao_
 * returns it.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class i extends com.google.android.gms.games.e<com.google.android.gms.common.api.v> {

    @Override
    public com.google.android.gms.common.api.v b(Status status) {
        return new com.google.android.gms.common.api.v() {
            @Override
            public Status ao_() {
                return status;
            }
        };
    }
}
