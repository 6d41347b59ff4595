/*
 * Builds a q result from a Status for calls of this kind; b meets the superclass hook by returning
 * what a builds.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.b.a_2;
import com.google.android.gms.games.b.f;
import com.google.android.gms.games.b.q;
import com.google.android.gms.games.e;

abstract class t extends e
{
    public q a(Status paramStatus)
    {
        return new Result(this, paramStatus);
    }

    @Override
    public com.google.android.gms.common.api.v b(Status paramStatus)
    {
        return a(paramStatus);
    }

    static class Result
      implements q
    {
      final t b;
      final Status a;

      Result(t paramOwner, Status paramStatus)
      {
        this.b = paramOwner;
        this.a = paramStatus;
      }

      @Override
      public Status ao_()
      {
        return this.a;
      }

      @Override
      public a_2 b()
      {
        // Returns null on every call; this result never carries a b.a_2 object.
        return null;
      }

      @Override
      public f c()
      {
        // Each call makes a new f around DataHolder.b(14), so separate calls never share a holder.
        return new f(DataHolder.b(14));
      }

      @Override
      public void d()
      {
      }
    }
}
