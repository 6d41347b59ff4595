/*
 * Base for GameInstancesImpl.StatusCall whose result is the Status itself: a returns its argument
 * unchanged, and b returns that same object.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class f extends com.google.android.gms.games.e
{

    f()
    {
    }

    public Status a(Status status)
    {
        return status;
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
