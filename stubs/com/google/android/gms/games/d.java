// Stand-in for Google Play services' games.d (Games): the key of the games client and its lookup in a GoogleApiClient.
package com.google.android.gms.games;

import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.o;
import com.google.android.gms.games.internal.c_2;

public final class d {
    public static final i<c_2> c = new i<>();

    public static c_2 a(o client) {
        return client.a(c);
    }

    public static c_2 b(o client) {
        return client.a(c);
    }
}
