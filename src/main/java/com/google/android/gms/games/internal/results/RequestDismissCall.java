/*
 * When run, passes itself with its string a and int b to the given client.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class RequestDismissCall extends am {
  int b;
  String a;

  @Override
  protected void a(c_2 client) {
    client.f(this, this.a, this.b);
  }

  protected RequestDismissCall() {
  }
}
