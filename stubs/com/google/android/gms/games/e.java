// Stand-in for Google Play services' games.e: a queued games call, run on the games client.
package com.google.android.gms.games;

import com.google.android.gms.common.api.ab;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.internal.c_2;

public abstract class e<R extends v> extends ab<R, c_2> {
    public e() {
        super(d.c);
    }

    @Override
    protected abstract void a(c_2 client);
}
