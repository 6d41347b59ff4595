/*
 * Abstract base that keeps the key string given at construction and turns any Status into a c$1
 * reporting that status and that key.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class c extends com.google.android.gms.games.e
{

    final String a;

    public c(String key)
    {
        a = key;
    }

    public com.google.android.gms.games.a.f a(Status status)
    {
        return new c$1(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
