/*
 * Base for av$1, av$3, av$4, av$6 and av$7; both a and b turn a Status into an ax$1 that carries
 * only that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class ax extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.multiplayer.turnbased.i a(Status status)
    {
        return new ax$1(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
