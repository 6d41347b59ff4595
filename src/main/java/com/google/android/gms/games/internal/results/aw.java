/*
 * Base for av.CancelMatchCall: it remembers the matchId given to its constructor and builds a
 * Result from any Status, reporting that status and that id.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class aw extends com.google.android.gms.games.e
{

    final String a;

    public aw(String matchId)
    {
        a = matchId;
    }

    public com.google.android.gms.games.multiplayer.turnbased.h a(Status status)
    {
        return new Result(this, status);
    }

    /**
     * Overrides the superclass hook by returning the same object that a builds.
     */
    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }

    /*
     * Result tied to its aw: ao_ returns the status given at construction, and b reads the matchId
     * field of the aw that created it.
     */
    static class Result
        implements com.google.android.gms.games.multiplayer.turnbased.h
    {

        final aw b;
        final Status a;

        @Override
        public Status ao_()
        {
            return a;
        }

        @Override
        public String b()
        {
            return b.a;
        }

        Result(aw outer, Status status)
        {
            b = outer;
            a = status;
        }
    }
}
