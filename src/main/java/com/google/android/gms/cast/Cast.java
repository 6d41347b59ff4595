/*
 * Holds the static wiring for a client API: a key d, a factory g that builds a kf connection from
 * an e options object, and the public API handle e that pairs the two. The shared f object is a
 * CastApiImpl, the implementation of the CastApi calls.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.gz;
import com.google.android.gms.internal.kf;
import com.google.android.gms.internal.mt;

public final class Cast
{
    public static final String c = "com.google.android.gms.cast.EXTRA_APP_NO_LONGER_RUNNING";
    public static final int a = 65536;
    public static final int b = 128;
    static final com.google.android.gms.common.api.i<kf> d;
    private static final com.google.android.gms.common.api.h<kf, e> g;
    public static final com.google.android.gms.common.api.a_2<e> e;
    public static final CastApi f;
    
    private Cast()
    {
    }
    
    static {
        d = new com.google.android.gms.common.api.i<kf>();
        g = new com.google.android.gms.common.api.h<kf, e>() {
            @Override
            public kf a(final Context context, final Looper looper, final gz settings, final e options, final com.google.android.gms.common.api.q callbacks, final com.google.android.gms.common.api.r failureListener) {
                // Options must be set; mt.a is given the message for when they are missing, and
                // this runs before their fields are read for the kf constructor.
                mt.a(options, "Setting the API options is required.");
                return new kf(context, looper, options.a, options.c, options.b, callbacks, failureListener);
            }
            
            @Override
            public int a() {
                return Integer.MAX_VALUE;
            }
        };
        // The handle is built from g and d, so both must be assigned above this line; the order of
        // the static initializer matters here.
        e = new com.google.android.gms.common.api.a_2<e>(Cast.g, Cast.d);
        f = new CastApiImpl();
    }
}
