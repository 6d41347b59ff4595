/*
 * Base whose b(status) delegates to a, which wraps the status and this call in a Result holding
 * nothing else.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.g;

abstract class ar extends e {
  public g a(Status status) {
    return new Result(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }

  static class Result implements g {
    final ar b;
    final Status a;

    Result(ar call, Status status) {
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
}
