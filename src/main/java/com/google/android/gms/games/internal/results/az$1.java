/*
 * Result holding just a Status: ao_ returns it, and b always returns null for the match, so code
 * using b must check for null before dereferencing.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

class az$1
    implements com.google.android.gms.games.multiplayer.turnbased.k
{

    final az b;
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

    az$1(az outer, Status status)
    {
        b = outer;
        a = status;
    }
}
