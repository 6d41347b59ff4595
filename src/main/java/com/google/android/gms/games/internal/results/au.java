/*
 * Base whose b(status) delegates to a, which wraps the status and this call in a Result holding
 * nothing else.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.e;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.j;

abstract class au extends e {
  public j a(Status status) {
    return new Result(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }

  static class Result implements j {
    final au b;
    final Status a;

    Result(au call, Status status) {
      this.b = call;
      this.a = status;
    }

    @Override
    public Status ao_() {
      return this.a;
    }

    @Override
    public Snapshot b() {
      return null;
    }

    @Override
    public String c() {
      return null;
    }

    @Override
    public Snapshot e() {
      return null;
    }

    @Override
    public Contents f() {
      return null;
    }
  }
}
