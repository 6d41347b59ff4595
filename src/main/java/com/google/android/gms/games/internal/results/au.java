package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.snapshot.j;

abstract class au extends e {
  public j a(Status status) {
    return new au$1(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }
}
