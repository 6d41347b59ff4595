/*
 * Leaderboard operations for an apiClient. Loads and the result-bearing score submit build
 * anonymous call objects whose a(c_2) forwards the captured arguments, with the call itself, to a
 * c_2 method. Loads go through apiClient.a and that submit goes through apiClient.b. Intent
 * lookups and the void submit call the c_2 from com.google.android.gms.games.d.a at once. Many
 * overloads only fill in defaults, such as a null description or a false final flag, and then
 * delegate to a fuller overload.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;
import com.google.android.gms.games.internal.c_2;

public final class LeaderboardsImpl implements com.google.android.gms.games.b.n {

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.r> b(com.google.android.gms.common.api.o apiClient,
            String id, long value) {
        // Result-bearing submit with no description; it delegates to the four-argument b, which
        // passes null on to c_2.
        return b(apiClient, id, value, null);
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.o> a(com.google.android.gms.common.api.o apiClient,
            boolean flag) {
        return apiClient.a(new r() {
            @Override
            protected void a(c_2 mConnection) {
                // Passes only the flag; unlike the overload that also takes a name, no leaderboard
                // name goes to c_2.
                mConnection.b(this, flag);
            }
        });
    }

    @Override
    public Intent a(com.google.android.gms.common.api.o apiClient) {
        return com.google.android.gms.games.d.a(apiClient).k();
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.p> a(com.google.android.gms.common.api.o apiClient,
            String name, int page, int pageSize) {
        return apiClient.a(new s() {
            @Override
            protected void a(c_2 mConnection) {
                // The first value after the call itself is null here; name, page and pageSize
                // follow in that order.
                mConnection.a(this, null, name, page, pageSize);
            }
        });
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.o> a(com.google.android.gms.common.api.o apiClient,
            String name, boolean flag) {
        return apiClient.a(new r() {
            @Override
            protected void a(c_2 mConnection) {
                mConnection.a(this, name, flag);
            }
        });
    }

    @Override
    public Intent a(com.google.android.gms.common.api.o apiClient, String name) {
        return com.google.android.gms.games.d.a(apiClient).a(name);
    }

    @Override
    public void a(com.google.android.gms.common.api.o apiClient, String id, long value) {
        // Void submit without a description; it takes the same path as the four-argument version,
        // with null.
        a(apiClient, id, value, null);
    }

    @Override
    public void a(com.google.android.gms.common.api.o apiClient, String id, long value, String description) {
        // Goes straight to c_2 with no call object and no result, so nothing reports back to the
        // caller; the leading null is passed as c_2's first argument.
        com.google.android.gms.games.d.a(apiClient).a(null, id, value, description);
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> a(com.google.android.gms.common.api.o apiClient,
            String name, int page, int pageSize, int count) {
        // Fills the trailing flag with false and delegates to the six-argument a.
        return a(apiClient, name, page, pageSize, count, false);
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> a(com.google.android.gms.common.api.o apiClient,
            String name, int page, int pageSize, int count, boolean flag) {
        return apiClient.a(new t() {
            @Override
            protected void a(c_2 mConnection) {
                mConnection.a(this, name, page, pageSize, count, flag);
            }
        });
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> a(com.google.android.gms.common.api.o apiClient,
            com.google.android.gms.games.b.f filter, int page, int pageSize) {
        return apiClient.a(new t() {
            @Override
            protected void a(c_2 mConnection) {
                // In this variant, page and pageSize travel with the filter argument instead of
                // with a name.
                mConnection.a(this, filter, page, pageSize);
            }
        });
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> b(com.google.android.gms.common.api.o apiClient,
            String name, int page, int pageSize, int count) {
        // Fills the trailing flag with false, like the a overload of the same shape, but its call
        // ends in c_2.b instead of c_2.a.
        return b(apiClient, name, page, pageSize, count, false);
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> b(com.google.android.gms.common.api.o apiClient,
            String name, int page, int pageSize, int count, boolean flag) {
        return apiClient.a(new t() {
            @Override
            protected void a(c_2 mConnection) {
                mConnection.b(this, name, page, pageSize, count, flag);
            }
        });
    }

    @Override
    public com.google.android.gms.common.api.s<com.google.android.gms.games.b.r> b(com.google.android.gms.common.api.o apiClient,
            String id, long value, String description) {
        // Unlike the loads, this call object goes to apiClient.b rather than apiClient.a.
        return apiClient.b(new u() {
            @Override
            protected void a(c_2 mConnection) {
                mConnection.a(this, id, value, description);
            }
        });
    }
}
