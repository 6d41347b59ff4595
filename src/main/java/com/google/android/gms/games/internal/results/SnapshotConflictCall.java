/*
 * When run, passes itself with strings a, b and flag c to the client's c method.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class SnapshotConflictCall extends at {
  String a;
  String b;
  boolean c;

  @Override
  protected void a(c_2 client) {
    client.c(this, this.a, this.b, this.c);
  }
}
