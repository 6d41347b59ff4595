/*
 * Gives game metadata for an apiClient: a reads the Game straight from the c_2 returned by
 * com.google.android.gms.games.d.a, while b wraps the request in a call object and passes it to
 * apiClient.a.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.internal.c_2;

public final class GamesMetadataImpl implements com.google.android.gms.games.j {

    @Override
    public Game a(com.google.android.gms.common.api.o apiClient) {
        return com.google.android.gms.games.d.a(apiClient).j();
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.n> b(com.google.android.gms.common.api.o apiClient) {
        return apiClient.a(new n() {
            @Override
            protected void a(c_2 mConnection) {
                mConnection.a(this);
            }
        });
    }
}
