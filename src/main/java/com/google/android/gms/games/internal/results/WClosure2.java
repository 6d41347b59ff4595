package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g;
import com.google.android.gms.games.e;
import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.r;

class WClosure2 extends e
{
  String a;

  public r a(Status paramStatus)
  {
    return new w$2$1(this, paramStatus);
  }

  @Override
  protected void a(g client)
  {
    a((c_2)client);
  }

  protected void a(c_2 gamesClient)
  {
    gamesClient.d(this, this.a, false);
  }

  @Override
  public com.google.android.gms.common.api.v b(Status paramStatus)
  {
    return a(paramStatus);
  }
}
