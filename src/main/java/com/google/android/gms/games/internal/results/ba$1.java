package com.google.android.gms.games.internal.results;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

/**
 * Result carrying a Status. Each call to b returns a new a_2 wrapping a fresh empty Bundle, so
 * changes to one returned object never show up in another, and d does nothing.
 */
class ba$1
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

    ba$1(ba outer, Status status)
    {
        b = outer;
        a = status;
    }
}
