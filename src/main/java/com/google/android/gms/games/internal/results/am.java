/*
 * Base for RequestDismissCall: b(status) delegates to a, which wraps the status together with this
 * call in a Result whose ao_ returns that status and whose d does nothing.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.request.h;

abstract class am extends e {
  am() {
  }

  public h a(Status status) {
    return new Result(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }

  static class Result implements h {
    final am b;
    final Status a;

    Result(am call, Status status) {
      this.b = call;
      this.a = status;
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
