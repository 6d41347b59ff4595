// Stand-in for Google Play services' common.api.o (GoogleApiClient): holds one client per API, connected to a service; runs each call on its client at once.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class o {
    private final Map<i<?>, g> clients = new HashMap<>();
    private final Context context;
    private final Service service;

    public o(Context context, Service service) {
        this.context = context;
        this.service = service;
    }

    @SuppressWarnings("unchecked")
    public <O extends c> o a(a_2<O> api, O options) {
        return a((i<g>) api.key, api.builder.a(context, context.getMainLooper(), null, options, null, null));
    }

    public <C extends g> o a(i<C> key, C client) {
        client.service = service;
        clients.put(key, client);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <C extends g> C a(i<C> key) {
        return (C) clients.get(key);
    }

    public <T extends ab<?, ?>> T a(T call) {
        return b(call);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends ab<?, ?>> T b(T call) {
        ((ab) call).a(clients.get(call.key));
        return call;
    }
}
