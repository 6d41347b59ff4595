// Stand-in for Google Play services' games.k: result of a games call (status only).
package com.google.android.gms.games;

public interface k extends com.google.android.gms.common.api.v {
    void d();
}
