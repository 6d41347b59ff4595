// Stand-in for Google Play services' games.p: the notifications API.
package com.google.android.gms.games;

import com.google.android.gms.common.api.o;

public interface p {
    void a(o client);

    void a(o client, int paramInt);
}
