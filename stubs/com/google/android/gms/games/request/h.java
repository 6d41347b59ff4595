// Stand-in for Google Play services' games.request.h: result of a request update (status only).
package com.google.android.gms.games.request;

public interface h extends com.google.android.gms.common.api.v {
    void d();
}
