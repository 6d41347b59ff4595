// Stand-in for Google Play services' games.aa: the players API.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;

public interface aa {
    s<ac> a(o client, String playerId);

    s<ac> a(o client, int pageSize);

    s<ac> a(o client, boolean forceReload);

    s<ac> a(o client, int pageSize, boolean forceReload);

    String a(o client);

    s<ac> b(o client, int pageSize);

    s<ac> b(o client, int pageSize, boolean forceReload);

    Player b(o client);

    Intent c(o client);
}
