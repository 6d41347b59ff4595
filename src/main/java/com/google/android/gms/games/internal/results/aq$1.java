package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class aq$1 extends at {
  final aq b;
  final boolean a;

  aq$1(aq adapter, boolean forceReload) {
    this.b = adapter;
    this.a = forceReload;
  }

  @Override
  protected void a(c_2 client) {
    client.e(this, this.a);
  }
}
