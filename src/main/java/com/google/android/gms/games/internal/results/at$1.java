package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.snapshot.b_2;
import com.google.android.gms.games.snapshot.i;

class at$1 implements i {
  final at b;
  final Status a;

  at$1(at call, Status status) {
    this.b = call;
    this.a = status;
  }

  @Override
  public Status ao_() {
    return this.a;
  }

  @Override
  public b_2 b() {
    return new b_2(DataHolder.b(14));
  }

  @Override
  public void d() {
  }
}
