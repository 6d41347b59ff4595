// Stand-in for Google Play services' common.api.a_2 (Api): an API's client builder and client key.
package com.google.android.gms.common.api;

public final class a_2<O extends c> {
    final h<?, O> builder;
    final i<?> key;

    public <C extends g> a_2(h<C, O> builder, i<C> key) {
        this.builder = builder;
        this.key = key;
    }
}
