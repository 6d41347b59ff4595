package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.e;
import com.google.android.gms.games.q;

abstract class x extends e
{
  public q a(Status paramStatus)
  {
    return new x$1(this, paramStatus);
  }

  @Override
  public com.google.android.gms.common.api.v b(Status paramStatus)
  {
    return a(paramStatus);
  }
}
