/*
 * A games request that, when run, calls q on the client with itself and string a. A failed request
 * yields an s whose ao_() returns the failing Status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g;
import com.google.android.gms.games.e;
import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.s;

class WClosure3 extends e
{
  String a;

  public s a(Status paramStatus)
  {
    return new Result(this, paramStatus);
  }

  @Override
  protected void a(g client)
  {
    // The client must be a c_2; any other type makes the cast throw ClassCastException.
    a((c_2)client);
  }

  protected void a(c_2 gamesClient)
  {
    // Passing this lets the client finish the request when the call completes.
    gamesClient.q(this, this.a);
  }

  @Override
  public com.google.android.gms.common.api.v b(Status paramStatus)
  {
    return a(paramStatus);
  }

  static class Result
    implements s
  {
    final WClosure3 b;
    final Status a;

    Result(WClosure3 paramOwner, Status paramStatus)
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
