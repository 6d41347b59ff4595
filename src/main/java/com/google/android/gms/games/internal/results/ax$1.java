/*
 * Result holding just a Status: ao_ returns it, and b always returns null for the match, so code
 * using b must check for null before dereferencing.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

class ax$1
    implements com.google.android.gms.games.multiplayer.turnbased.i
{

    final ax b;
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

    ax$1(ax outer, Status status)
    {
        b = outer;
        a = status;
    }
}
