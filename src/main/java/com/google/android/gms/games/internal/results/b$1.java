package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * Result carrying a Status. Each call to b builds a new com.google.android.gms.games.a.b_2 around
 * DataHolder.b(14), so separate calls never share a buffer, and d does nothing.
 */
class b$1
    implements com.google.android.gms.games.a.e
{

    final b_2 b;
    final Status a;

    @Override
    public Status ao_()
    {
        return a;
    }

    @Override
    public com.google.android.gms.games.a.b_2 b()
    {
        return new com.google.android.gms.games.a.b_2(DataHolder.b(14));
    }

    @Override
    public void d()
    {
    }

    b$1(b_2 outer, Status status)
    {
        b = outer;
        a = status;
    }
}
