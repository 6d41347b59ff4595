package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

class aq$4 extends as {
  final aq b;
  final SnapshotMetadata a;

  aq$4(aq adapter, SnapshotMetadata metadata) {
    this.b = adapter;
    this.a = metadata;
  }

  @Override
  protected void a(c_2 client) {
    client.j(this, this.a.c());
  }
}
