package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

/**
 * Result that only carries the Status given to its constructor; ao_ returns it, and d has an empty
 * body.
 */
final class d$1
    implements com.google.android.gms.games.internal.game.b_2
{

    final Status a;

    @Override
    public Status ao_()
    {
        return a;
    }

    @Override
    public void d()
    {
    }

    d$1(Status status)
    {
        a = status;
    }
}
