package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;

class z$1
  implements com.google.android.gms.games.t
{
  final z b;
  final Status a;

  z$1(z paramOwner, Status paramStatus)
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
