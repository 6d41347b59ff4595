/*
 * Abstract base that keeps the key string given at construction and turns any Status into a Result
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
        return new Result(this, status);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status)
    {
        return a(status);
    }

    /**
     * Result tied to its c: ao_ returns the status given at construction, and b reads the key stored
     * in the c that created it.
     */
    static class Result
        implements com.google.android.gms.games.a.f
    {

        final c b;
        final Status a;

        @Override
        public Status ao_()
        {
            return a;
        }

        @Override
        public String b()
        {
            return b.a;
        }

        Result(c outer, Status status)
        {
            b = outer;
            a = status;
        }
    }
}
