/*
 * When run, passes itself with strings a, b and array c to the client.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class SendRequestToPlayersCall extends ap {
  String a;
  String b;
  String[] c;

  @Override
  protected void a(c_2 client) {
    client.a(this, this.a, this.b, this.c);
  }
}
