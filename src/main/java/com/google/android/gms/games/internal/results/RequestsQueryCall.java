/*
 * When run, passes itself and fields a, b, c, d, e, in that order, to the client.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class RequestsQueryCall extends an {
  String a;
  int d;
  int e;
  String b;
  int c;

  @Override
  protected void a(c_2 client) {
    client.a(this, this.a, this.b,
        this.c, this.d, this.e);
  }
}
