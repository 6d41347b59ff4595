/*
 * Base for av$13 and av$5; both a and b turn a Status into a ba$1 that carries that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class ba extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.multiplayer.turnbased.l a(Status status)
    {
        return new ba$1(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
