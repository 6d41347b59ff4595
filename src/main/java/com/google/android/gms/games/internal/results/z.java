package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.e;

abstract class z extends e
{
  public com.google.android.gms.games.t a(Status paramStatus)
  {
    return new z$1(this, paramStatus);
  }

  @Override
  public com.google.android.gms.common.api.v b(Status paramStatus)
  {
    return a(paramStatus);
  }
}
