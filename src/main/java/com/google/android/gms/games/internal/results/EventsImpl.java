/*
 * Implements the event operations. The two loading methods wrap forceReload, and any eventIds, in
 * LoadCall or LoadByIdsCall and hand them to apiClient.a, which gives results built by h. The
 * increment method obtains its c_2 from com.google.android.gms.games.d.b rather than d.a.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.games.internal.c_2;

public final class EventsImpl
    implements com.google.android.gms.games.event.c
{

    public EventsImpl()
    {
    }

    @Override
    public s<com.google.android.gms.games.event.d> a(o apiClient, boolean forceReload)
    {
        return apiClient.a(new LoadCall(this, forceReload));
    }

    @Override
    public s<com.google.android.gms.games.event.d> a(o apiClient, boolean forceReload, String... eventIds)
    {
        return apiClient.a(new LoadByIdsCall(this, forceReload, eventIds));
    }

    @Override
    public void a(o apiClient, String eventId, int amount)
    {
        c_2 gamesClient = com.google.android.gms.games.d.b(apiClient);
        // When gamesClient.c() is true, the increment goes straight to c_2 and nothing is wrapped.
        // Otherwise an IncrementCall carrying eventId and amount is handed to apiClient.b, and it makes the
        // same gamesClient.a(eventId, amount) call when it runs.
        if (gamesClient.c())
        {
            gamesClient.a(eventId, amount);
            return;
        } else
        {
            apiClient.b(new IncrementCall(this, eventId, amount));
            return;
        }
    }

    /*
     * Holds forceReload and the eventIds array and passes both with itself to gamesClient.a; when no
     * ids are given, the array is zero-length, not null.
     */
    static class LoadByIdsCall extends h
    {

        final EventsImpl c;
        final boolean a;
        final String b[];

        @Override
        public void a(c_2 gamesClient)
        {
            gamesClient.a(this, a, b);
        }

        LoadByIdsCall(EventsImpl outer, boolean forceReload, String eventIds[])
        {
            super();
            c = outer;
            a = forceReload;
            b = eventIds;
        }
    }

    /*
     * Holds only forceReload and passes it with itself to gamesClient.d; it serves the g overload that
     * takes no eventIds.
     */
    static class LoadCall extends h
    {

        final EventsImpl b;
        final boolean a;

        @Override
        public void a(c_2 gamesClient)
        {
            gamesClient.d(this, a);
        }

        LoadCall(EventsImpl outer, boolean forceReload)
        {
            super();
            b = outer;
            a = forceReload;
        }
    }

    /*
     * Holds eventId and amount and, unlike the other call objects, passes only these two values to
     * gamesClient.a, not itself.
     */
    static class IncrementCall extends i
    {

        final EventsImpl c;
        final String a;
        final int b;

        @Override
        public void a(c_2 gamesClient)
        {
            gamesClient.a(a, b);
        }

        IncrementCall(EventsImpl outer, String eventId, int amount)
        {
            super();
            c = outer;
            a = eventId;
            b = amount;
        }
    }
}
