package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

/**
 * Result tied to its c: ao_ returns the status given at construction, and b reads the key stored
 * in the c that created it.
 */
class c$1
    implements com.google.android.gms.games.a.f
{

    final c b;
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

    c$1(c outer, Status status)
    {
        b = outer;
        a = status;
    }
}
