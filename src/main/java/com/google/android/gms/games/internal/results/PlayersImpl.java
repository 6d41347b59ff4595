/*
 * Implements aa: each request method wraps its captured arguments in an anonymous
 * PlayersResultBase, whose a(c_2) forwards them to the service, and returns whatever client.a
 * gives back. The methods that return a String, Player or Intent build no request and call the
 * object from d.a(client) directly.
 */
package com.google.android.gms.games.internal.results;

import android.content.Intent;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.aa;
import com.google.android.gms.games.ac;
import com.google.android.gms.games.internal.c_2;

public final class PlayersImpl
        implements aa {

    public PlayersImpl()
    {
    }

    /**
     * The playerId is captured here and later passed, unchecked, to the service's two-argument a.
     */
    @Override
    public s<ac> a(o client, String playerId)
    {
        return client.a(new PlayersResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.a(this, playerId);
            }
        });
    }

    /**
     * Passes the flags true then false; the overload that takes forceReload passes false and the
     * caller's value instead.
     */
    @Override
    public s<ac> a(o client, int pageSize)
    {
        return client.a(new PlayersResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.a(this, pageSize, true, false);
            }
        });
    }

    /**
     * Forwards only forceReload to the service's two-argument a.
     */
    @Override
    public s<ac> a(o client, boolean forceReload)
    {
        return client.a(new PlayersResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.a(this, forceReload);
            }
        });
    }

    @Override
    public s<ac> a(o client, int pageSize, boolean forceReload)
    {
        return client.a(new PlayersResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.a(this, pageSize, false, forceReload);
            }
        });
    }

    /**
     * Returns the result of h() on the object from d.a(client).
     */
    @Override
    public String a(o client)
    {
        return com.google.android.gms.games.d.a(client).h();
    }

    /**
     * Places the fixed "played_with" string ahead of pageSize and uses the flags true then false.
     */
    @Override
    public s<ac> b(o client, int pageSize)
    {
        return client.a(new PlayersResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.a(this, "played_with", pageSize, true, false);
            }
        });
    }

    /**
     * Makes the same "played_with" call, but with false first and the caller's forceReload second.
     */
    @Override
    public s<ac> b(o client, int pageSize, boolean forceReload)
    {
        return client.a(new PlayersResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.a(this, "played_with", pageSize, false, forceReload);
            }
        });
    }

    /**
     * Returns what i() on the d.a(client) object gives back.
     */
    @Override
    public Player b(o client)
    {
        return com.google.android.gms.games.d.a(client).i();
    }

    /**
     * Returns what s() on that same object gives back.
     */
    @Override
    public Intent c(o client)
    {
        return com.google.android.gms.games.d.a(client).s();
    }
}
