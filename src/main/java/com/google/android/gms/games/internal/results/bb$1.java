package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

/**
 * Result holding just a Status: ao_ returns it, and b always returns null for the match, so code
 * using b must check for null before dereferencing.
 */
class bb$1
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

    bb$1(bb outer, Status status)
    {
        b = outer;
        a = status;
    }
}
