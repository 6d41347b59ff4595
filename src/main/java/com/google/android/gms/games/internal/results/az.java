/*
 * Base for av$2; both a and b turn a Status into an az$1 that carries only that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class az extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.multiplayer.turnbased.k a(Status status)
    {
        return new az$1(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
