package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class aq$2 extends au {
  final aq c;
  final String a;
  final boolean b;

  aq$2(aq adapter, String snapshotId, boolean forceReload) {
    this.c = adapter;
    this.a = snapshotId;
    this.b = forceReload;
  }

  @Override
  protected void a(c_2 client) {
    client.b(this, this.a, this.b);
  }
}
