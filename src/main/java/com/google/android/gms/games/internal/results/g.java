/*
 * Implements the event operations. The two loading methods wrap forceReload, and any eventIds, in
 * g$2 or g$1 and hand them to apiClient.a, which gives results built by h. The increment method
 * obtains its c_2 from com.google.android.gms.games.d.b rather than d.a.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.games.internal.c_2;

public final class g
    implements com.google.android.gms.games.event.c
{

    public g()
    {
    }

    @Override
    public s<com.google.android.gms.games.event.d> a(o apiClient, boolean forceReload)
    {
        return apiClient.a(new g$2(this, forceReload));
    }

    @Override
    public s<com.google.android.gms.games.event.d> a(o apiClient, boolean forceReload, String... eventIds)
    {
        return apiClient.a(new g$1(this, forceReload, eventIds));
    }

    @Override
    public void a(o apiClient, String eventId, int amount)
    {
        c_2 gamesClient = com.google.android.gms.games.d.b(apiClient);
        // When gamesClient.c() is true, the increment goes straight to c_2 and nothing is wrapped.
        // Otherwise a g$3 carrying eventId and amount is handed to apiClient.b, and it makes the
        // same gamesClient.a(eventId, amount) call when it runs.
        if (gamesClient.c())
        {
            gamesClient.a(eventId, amount);
            return;
        } else
        {
            apiClient.b(new g$3(this, eventId, amount));
            return;
        }
    }
}
