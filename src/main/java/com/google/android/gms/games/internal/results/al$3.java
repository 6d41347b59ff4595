package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class al$3 extends an {
  final al d;
  final int a;
  final int b;
  final int c;

  al$3(al adapter, int requestType, int requestDirection, int maxToReturn) {
    this.d = adapter;
    this.a = requestType;
    this.b = requestDirection;
    this.c = maxToReturn;
  }

  @Override
  protected void a(c_2 client) {
    client.a(this, this.a, this.b,
        this.c);
  }
}
