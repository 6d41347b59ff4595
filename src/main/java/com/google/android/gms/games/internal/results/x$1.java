package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.q;

class x$1
  implements q
{
  final x b;
  final Status a;

  x$1(x paramOwner, Status paramStatus)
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
