package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

class aq$3 extends ar {
  final aq c;
  final Snapshot a;
  final SnapshotMetadataChange b;

  aq$3(aq adapter, Snapshot snapshot, SnapshotMetadataChange change) {
    this.c = adapter;
    this.a = snapshot;
    this.b = change;
  }

  @Override
  protected void a(c_2 client) {
    client.a(this, this.a, this.b);
  }
}
