// Stand-in for Google Play services' games.snapshot.i: result of a snapshots load.
package com.google.android.gms.games.snapshot;

public interface i extends com.google.android.gms.common.api.v {
    b_2 b();

    void d();
}
