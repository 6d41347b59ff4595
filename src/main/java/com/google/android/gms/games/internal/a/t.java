package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.b.q;
import com.google.android.gms.games.e;

abstract class t extends e
{
    public q a(Status paramStatus)
    {
        return new t$1(this, paramStatus);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status paramStatus)
    {
        return a(paramStatus);
    }
}
