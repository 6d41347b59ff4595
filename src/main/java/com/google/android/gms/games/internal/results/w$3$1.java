package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.s;

class w$3$1
  implements s
{
  final WClosure3 b;
  final Status a;

  w$3$1(WClosure3 paramOwner, Status paramStatus)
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
