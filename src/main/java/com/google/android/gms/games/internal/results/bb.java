/*
 * Base for av.TakeTurnCall and av.FinishMatchCall; both a and b turn a Status into a Result that
 * carries only that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

abstract class bb extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.multiplayer.turnbased.m a(Status status)
    {
        return new Result(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }

    /**
     * Result holding just a Status: ao_ returns it, and b always returns null for the match, so code
     * using b must check for null before dereferencing.
     */
    static class Result
        implements com.google.android.gms.games.multiplayer.turnbased.m
    {

        final bb b;
        final Status a;

        @Override
        public Status ao_()
        {
            return a;
        }

        @Override
        public TurnBasedMatch b()
        {
            return null;
        }

        Result(bb outer, Status status)
        {
            b = outer;
            a = status;
        }
    }
}
