// Stand-in for Google Play services' common.api.h: builds an API's client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.gz;

public interface h<C extends g, O> {
    C a(Context context, Looper looper, gz settings, O options, q callbacks, r failureListener);

    int a();
}
