/*
 * Base for av$12: it remembers the matchId given to its constructor and builds an aw$1 from any
 * Status, reporting that status and that id.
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
        return new aw$1(this, status);
    }

    /**
     * Overrides the superclass hook by returning the same object that a builds.
     */
    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
