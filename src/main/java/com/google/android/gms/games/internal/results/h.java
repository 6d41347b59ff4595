/*
 * Base for g$1 and g$2; both a and b turn a Status into an h$1 result that carries that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class h extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.event.d a(Status status)
    {
        return new h$1(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
