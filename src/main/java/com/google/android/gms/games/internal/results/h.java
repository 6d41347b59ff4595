/*
 * Base for EventsImpl.LoadByIdsCall and EventsImpl.LoadCall; both a and b turn a Status into a
 * Result that carries that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

abstract class h extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.event.d a(Status status)
    {
        return new Result(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }

    /**
     * Result carrying a Status. Each call to b builds a new event a_2 around DataHolder.b(14), so
     * separate calls never share a buffer, and d does nothing.
     */
    static class Result
        implements com.google.android.gms.games.event.d
    {

        final h b;
        final Status a;

        @Override
        public Status ao_()
        {
            return a;
        }

        @Override
        public com.google.android.gms.games.event.a_2 b()
        {
            return new com.google.android.gms.games.event.a_2(DataHolder.b(14));
        }

        @Override
        public void d()
        {
        }

        Result(h outer, Status status)
        {
            b = outer;
            a = status;
        }
    }
}
