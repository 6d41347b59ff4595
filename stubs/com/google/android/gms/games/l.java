// Stand-in for Google Play services' games.l: result of a games call (status only).
package com.google.android.gms.games;

public interface l extends com.google.android.gms.common.api.v {
    void d();
}
