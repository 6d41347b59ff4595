/*
 * Base for SnapshotConflictCall: b(status) delegates to a, wrapping the status and this call in a
 * Result.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.e;
import com.google.android.gms.games.snapshot.b_2;
import com.google.android.gms.games.snapshot.i;

abstract class at extends e {
  public i a(Status status) {
    return new Result(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }

  static class Result implements i {
    final at b;
    final Status a;

    Result(at call, Status status) {
      this.b = call;
      this.a = status;
    }

    @Override
    public Status ao_() {
      return this.a;
    }

    @Override
    public b_2 b() {
      return new b_2(DataHolder.b(14));
    }

    @Override
    public void d() {
    }
  }
}
