package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class al$2 extends ap {
  final al b;
  final String[] a;

  al$2(al adapter, String[] ids) {
    this.b = adapter;
    this.a = ids;
  }

  @Override
  protected void a(c_2 client) {
    client.c(this, this.a);
  }
}
