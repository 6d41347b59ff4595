/*
 * Base for RequestsQueryCall: b(status) delegates to a, which pairs the status with this call in a
 * Result that carries only that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.request.a_2;
import com.google.android.gms.games.request.i;

abstract class an extends e {
  public i a(Status status) {
    return new Result(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }

  static class Result implements i {
    final an b;
    final Status a;

    Result(an call, Status status) {
      this.b = call;
      this.a = status;
    }

    @Override
    public a_2 a(int requestType) {
      return null;
    }

    @Override
    public Status ao_() {
      return this.a;
    }

    @Override
    public void d() {
    }
  }
}
