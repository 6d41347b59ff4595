/*
 * Result tied to its aw: ao_ returns the status given at construction, and b reads the matchId
 * field of the aw that created it.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

class aw$1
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

    aw$1(aw outer, Status status)
    {
        b = outer;
        a = status;
    }
}
