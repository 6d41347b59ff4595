/*
 * Turns a Status into a b$1 result; b overrides the superclass hook and returns the same object
 * that a builds.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

abstract class b_2 extends com.google.android.gms.games.e
{

    public com.google.android.gms.games.a.e a(Status status)
    {
        return new b$1(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }
}
