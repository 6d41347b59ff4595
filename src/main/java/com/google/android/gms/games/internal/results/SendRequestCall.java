/*
 * When run, passes itself with fields a, b, c, d, e to the client; ao turns any status into a
 * Result.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class SendRequestCall extends ao {
  String a;
  int c;
  int e;
  String[] b;
  byte[] d;

  @Override
  protected void a(c_2 client) {
    client.a(this, this.a, this.b,
        this.c, this.d, this.e);
  }

  protected SendRequestCall() {
  }
}
