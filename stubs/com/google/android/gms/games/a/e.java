// Stand-in for Google Play services' games.a.e: result of an app-content load.
package com.google.android.gms.games.a;

public interface e extends com.google.android.gms.common.api.v {
    b_2 b();

    void d();
}
