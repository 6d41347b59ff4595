// Stand-in for Google Play services' e.h: a wrapped object passed to or from the renderer.
package com.google.android.gms.e;

public final class h {
    final Object a;

    h(Object a) {
        this.a = a;
    }
}
