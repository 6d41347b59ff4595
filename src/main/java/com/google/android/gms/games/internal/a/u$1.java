package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.b.r;
import com.google.android.gms.games.b.s;

class u$1
  implements r
{
  final u b;
  final Status a;

  u$1(u paramOwner, Status paramStatus)
  {
    this.b = paramOwner;
    this.a = paramStatus;
  }

  @Override
  public Status ao_()
  {
    return this.a;
  }

  @Override
  public s b()
  {
    return new s(DataHolder.b(14));
  }

  @Override
  public void d()
  {
  }
}
