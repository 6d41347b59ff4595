/*
 * Its static b wraps a Status in a d$1, and e relies on that factory to build its results.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

public final class d
    implements com.google.android.gms.games.internal.game.a_2
{

    public d()
    {
    }

    static com.google.android.gms.games.internal.game.b_2 b(Status status)
    {
        return new d$1(status);
    }
}
