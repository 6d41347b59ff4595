package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.r;

class w$1$1
  implements r
{
  final WClosure b;
  final Status a;

  w$1$1(WClosure paramOwner, Status paramStatus)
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
