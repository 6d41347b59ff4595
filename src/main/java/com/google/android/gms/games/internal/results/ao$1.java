package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.j;

class ao$1 implements j {
  final ao b;
  final Status a;

  ao$1(ao call, Status status) {
    this.b = call;
    this.a = status;
  }

  @Override
  public Status ao_() {
    return this.a;
  }
}
