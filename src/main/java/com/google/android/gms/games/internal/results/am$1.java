package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.h;

class am$1 implements h {
  final am b;
  final Status a;

  am$1(am call, Status status) {
    this.b = call;
    this.a = status;
  }

  @Override
  public Status ao_() {
    return this.a;
  }

  @Override
  public void d() {
  }
}
