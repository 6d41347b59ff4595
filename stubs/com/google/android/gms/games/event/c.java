// Stand-in for Google Play services' games.event.c: the events API.
package com.google.android.gms.games.event;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;

public interface c {
    s<com.google.android.gms.games.event.d> a(o apiClient, boolean forceReload);

    s<com.google.android.gms.games.event.d> a(o apiClient, boolean forceReload, String... eventIds);

    void a(o apiClient, String eventId, int amount);
}
