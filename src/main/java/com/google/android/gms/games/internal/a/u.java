package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.b.r;
import com.google.android.gms.games.e;

public abstract class u extends e
{
  protected u()
  {
  }

  public r a(Status paramStatus)
  {
    return new u$1(this, paramStatus);
  }

  @Override
  public com.google.android.gms.common.api.v b(Status paramStatus)
  {
    return a(paramStatus);
  }
}
