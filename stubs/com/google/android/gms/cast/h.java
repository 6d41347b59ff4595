// Stand-in for Google Play services' cast.h: receives the messages of one namespace.
package com.google.android.gms.cast;

public interface h {
    void a(CastDevice device, String namespace, String message);
}
