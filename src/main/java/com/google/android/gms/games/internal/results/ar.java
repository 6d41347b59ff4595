package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.snapshot.g;

abstract class ar extends e {
  public g a(Status status) {
    return new ar$1(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }
}
