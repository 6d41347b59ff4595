package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.g;

class ar$1 implements g {
  final ar b;
  final Status a;

  ar$1(ar call, Status status) {
    this.b = call;
    this.a = status;
  }

  @Override
  public Status ao_() {
    return this.a;
  }

  @Override
  public SnapshotMetadata b() {
    return null;
  }
}
