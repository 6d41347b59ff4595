// Stand-in for Google Play services' games.event.d: result of an events load.
package com.google.android.gms.games.event;

public interface d extends com.google.android.gms.common.api.v {
    a_2 b();

    void d();
}
