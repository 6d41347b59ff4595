package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.snapshot.h;

abstract class as extends e {
  public h a(Status status) {
    return new as$1(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }
}
