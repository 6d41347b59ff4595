/*
 * Builds the failure result for a games request. b(Status) passes to a, which wraps the Status in
 * a Result whose ao_() returns it and whose b() returns a new s over DataHolder.b(14).
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.b.r;
import com.google.android.gms.games.b.s;
import com.google.android.gms.games.e;

public abstract class u extends e
{
  protected u()
  {
  }

  public r a(Status paramStatus)
  {
    return new Result(this, paramStatus);
  }

  @Override
  public com.google.android.gms.common.api.v b(Status paramStatus)
  {
    // Routes the base class's generic result hook to a, so callers get an r.
    return a(paramStatus);
  }

  static class Result
    implements r
  {
    final u b;
    final Status a;

    Result(u paramOwner, Status paramStatus)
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
    public s b()
    {
      return new s(DataHolder.b(14));
    }

    @Override
    public void d()
    {
    }
  }
}
