/*
 * Base for av$8 and av$9; both a and b turn a Status into a bb$1 that carries only that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class bb extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.multiplayer.turnbased.m a(Status status)
    {
        return new bb$1(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
