// Stand-in for Google Play services' games.request.k: result of accepting or dismissing requests.
package com.google.android.gms.games.request;

import java.util.Set;

public interface k extends com.google.android.gms.common.api.v {
    int a(String requestId);

    Set<String> b();

    void d();
}
