// Stand-in for Google Play services' e.k: wraps and unwraps objects passed to or from the renderer.
package com.google.android.gms.e;

public final class k {
    public static h a(Object object) {
        return new h(object);
    }

    public static Object a(h wrapper) {
        return wrapper.a;
    }
}
