package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.h;

class as$1 implements h {
  final as b;
  final Status a;

  as$1(as call, Status status) {
    this.b = call;
    this.a = status;
  }

  @Override
  public Status ao_() {
    return this.a;
  }

  @Override
  public String b() {
    return null;
  }
}
