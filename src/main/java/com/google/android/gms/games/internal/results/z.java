package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.e;

/**
 * Base for requests whose failure result is a t. b(Status) passes to a, which wraps the Status in
 * a Result whose ao_() returns it.
 */
abstract class z extends e
{
  public com.google.android.gms.games.t a(Status paramStatus)
  {
    return new Result(this, paramStatus);
  }

  @Override
  public com.google.android.gms.common.api.v b(Status paramStatus)
  {
    // Routes the base class's generic result hook to a, so callers get a t.
    return a(paramStatus);
  }

  static class Result
    implements com.google.android.gms.games.t
  {
    final z b;
    final Status a;

    Result(z paramOwner, Status paramStatus)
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
