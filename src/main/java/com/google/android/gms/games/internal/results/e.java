/*
 * Base for GameInstancesImpl.LoadInstancesCall whose results come from GameInstancesImpl.b, so
 * every Status becomes a GameInstancesImpl.Result; b returns the same object that a builds.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class e extends com.google.android.gms.games.e
{

    e()
    {
    }

    public com.google.android.gms.games.internal.game.b_2 a(Status status)
    {
        return GameInstancesImpl.b(status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
