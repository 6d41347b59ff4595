/*
 * Base for SendRequestToPlayersCall: b(status) delegates to a, producing a Result that keeps the
 * status and the call.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.request.k;

import java.util.Set;

abstract class ap extends e {
  public k a(Status status) {
    return new Result(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }

  static class Result implements k {
    final ap b;
    final Status a;

    Result(ap call, Status status) {
      this.b = call;
      this.a = status;
    }

    @Override
    public int a(String requestId) {
      throw new IllegalArgumentException("Unknown request ID " + requestId);
    }

    @Override
    public Status ao_() {
      return this.a;
    }

    @Override
    public Set<String> b() {
      return null;
    }

    @Override
    public void d() {
    }
  }
}
