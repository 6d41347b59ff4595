/*
 * Base for av$10 and av$11; both a and b turn a Status into an ay$1 that carries only that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class ay extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.multiplayer.turnbased.j a(Status status)
    {
        return new ay$1(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
