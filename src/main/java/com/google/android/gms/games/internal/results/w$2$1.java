package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.r;

class w$2$1
  implements r
{
  final WClosure2 b;
  final Status a;

  w$2$1(WClosure2 paramOwner, Status paramStatus)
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
