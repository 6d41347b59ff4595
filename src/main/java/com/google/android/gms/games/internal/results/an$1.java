package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.a_2;
import com.google.android.gms.games.request.i;

class an$1 implements i {
  final an b;
  final Status a;

  an$1(an call, Status status) {
    this.b = call;
    this.a = status;
  }

  @Override
  public a_2 a(int requestType) {
    return null;
  }

  @Override
  public Status ao_() {
    return this.a;
  }

  @Override
  public void d() {
  }
}
