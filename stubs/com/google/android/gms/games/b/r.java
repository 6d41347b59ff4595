// Stand-in for Google Play services' games.b.r: result of a score submission.
package com.google.android.gms.games.b;

public interface r extends com.google.android.gms.common.api.v {
    s b();

    void d();
}
