// Stand-in for Google Play services' games.request.i: result of a requests load.
package com.google.android.gms.games.request;

public interface i extends com.google.android.gms.common.api.v {
    a_2 a(int requestType);

    void d();
}
