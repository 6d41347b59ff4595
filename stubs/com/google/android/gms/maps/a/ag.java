// Stand-in for Google Play services' maps.a.ag: the cancelable-camera callback as the renderer calls it.
package com.google.android.gms.maps.a;

public abstract class ag {
    public abstract void a();

    public abstract void b();
}
