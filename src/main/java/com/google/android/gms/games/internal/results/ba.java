/*
 * Base for av.LoadMatchesCall and av.LoadMatchesForIdCall; both a and b turn a Status into a
 * Result that carries that status.
 */
package com.google.android.gms.games.internal.results;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

abstract class ba extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.multiplayer.turnbased.l a(Status status)
    {
        return new Result(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }

    /**
     * Result carrying a Status. Each call to b returns a new a_2 wrapping a fresh empty Bundle, so
     * changes to one returned object never show up in another, and d does nothing.
     */
    static class Result
        implements com.google.android.gms.games.multiplayer.turnbased.l
    {

        final ba b;
        final Status a;

        @Override
        public Status ao_()
        {
            return a;
        }

        @Override
        public com.google.android.gms.games.multiplayer.turnbased.a_2 b()
        {
            return new com.google.android.gms.games.multiplayer.turnbased.a_2(new Bundle());
        }

        @Override
        public void d()
        {
        }

        Result(ba outer, Status status)
        {
            b = outer;
            a = status;
        }
    }
}
