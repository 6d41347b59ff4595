// Stand-in for Google Play services' games.m: result of a games call (status only).
package com.google.android.gms.games;

public interface m extends com.google.android.gms.common.api.v {
    void d();
}
