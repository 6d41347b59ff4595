package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class al$1 extends ap {
  final al b;
  final String[] a;

  al$1(al adapter, String[] ids) {
    this.b = adapter;
    this.a = ids;
  }

  @Override
  protected void a(c_2 client) {
    client.b(this, this.a);
  }
}
