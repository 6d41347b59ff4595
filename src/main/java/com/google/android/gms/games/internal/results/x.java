/*
 * Base for requests whose failure result is a q. b(Status) passes to a, which wraps the Status in
 * a Result whose ao_() returns it.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.e;
import com.google.android.gms.games.q;

abstract class x extends e
{
  public q a(Status paramStatus)
  {
    return new Result(this, paramStatus);
  }

  @Override
  public com.google.android.gms.common.api.v b(Status paramStatus)
  {
    // Routes the base class's generic result hook to a, so callers get a q.
    return a(paramStatus);
  }

  static class Result
    implements q
  {
    final x b;
    final Status a;

    Result(x paramOwner, Status paramStatus)
    {
      this.b = paramOwner;
      this.a = paramStatus;
    }

    @Override
    public Status ao_()
    {
      return this.a;
    }
  }
}
