// Stand-in for Google Play services' common.api.g (an API client): answers each call from the service it is connected to.
package com.google.android.gms.common.api;

import java.util.Arrays;

public abstract class g {
    Service service;

    protected void answer(ab<?, ?> call, String name, Object... args) {
        Status status = service.a(name + Arrays.deepToString(args));
        if (call != null) {
            call.c(status);
        }
    }
}
