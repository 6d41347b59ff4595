/*
 * Invitation operations for an apiClient. The load methods build a call object that, when run,
 * passes itself and an int to c_2.a, and return what apiClient.a gives back. The remaining methods
 * call the c_2 from com.google.android.gms.games.d.a directly, with no call object.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;
import com.google.android.gms.games.internal.c_2;

public final class InvitationsImpl implements com.google.android.gms.games.multiplayer.d {

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.multiplayer.e> a(com.google.android.gms.common.api.o apiClient,
            int i) {
        return apiClient.a(new p() {
            @Override
            protected void a(c_2 mConnection) {
                mConnection.a(this, i);
            }
        });
    }

    @Override
    public Intent a(com.google.android.gms.common.api.o apiClient) {
        return com.google.android.gms.games.d.a(apiClient).n();
    }

    @Override
    public void a(com.google.android.gms.common.api.o apiClient, com.google.android.gms.games.multiplayer.g listener) {
        com.google.android.gms.games.d.a(apiClient).a(listener);
    }

    @Override
    public void b(com.google.android.gms.common.api.o apiClient) {
        com.google.android.gms.games.d.a(apiClient).o();
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.multiplayer.e> c(com.google.android.gms.common.api.o apiClient) {
        // Same as the int overload, with 0 as the value handed on to c_2.a.
        return a(apiClient, 0);
    }
}
