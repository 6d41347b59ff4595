package com.google.android.gms.games.internal.results;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

class aq$5 extends au {
  final aq e;
  final String a;
  final String b;
  final SnapshotMetadataChange c;
  final Contents d;

  aq$5(aq adapter, String snapshotId, String uniqueName, SnapshotMetadataChange change, Contents contents) {
    this.e = adapter;
    this.a = snapshotId;
    this.b = uniqueName;
    this.c = change;
    this.d = contents;
  }

  @Override
  protected void a(c_2 client) {
    client.a(this, this.a, this.b,
        this.c, this.d);
  }
}
