/*
 * Adapts a d callback to the a.ag base type, forwarding each a() and b() call unchanged to the
 * wrapped instance.
 */
package com.google.android.gms.maps;

final class q extends com.google.android.gms.maps.a.ag {
    private final d a;

    q(d callback) {
        this.a = callback;
    }

    @Override
    public void a() {
        this.a.a();
    }

    @Override
    public void b() {
        this.a.b();
    }
}
