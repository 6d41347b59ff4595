/*
 * Turns a Status into a Result; b overrides the superclass hook and returns the same object
 * that a builds.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

abstract class AppContentResultBase extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.a.e a(Status status)
    {
        return new Result(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }

    /**
     * Result carrying a Status. Each call to b builds a new com.google.android.gms.games.a.b_2 around
     * DataHolder.b(14), so separate calls never share a buffer, and d does nothing.
     */
    static class Result
        implements com.google.android.gms.games.a.e
    {

        final AppContentResultBase b;
        final Status a;

        @Override
        public Status ao_()
        {
            return a;
        }

        @Override
        public com.google.android.gms.games.a.b_2 b()
        {
            return new com.google.android.gms.games.a.b_2(DataHolder.b(14));
        }

        @Override
        public void d()
        {
        }

        Result(AppContentResultBase outer, Status status)
        {
            b = outer;
            a = status;
        }
    }
}
