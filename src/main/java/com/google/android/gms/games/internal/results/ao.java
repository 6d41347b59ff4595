/*
 * Base for both send-request calls: b(status) delegates to a, which wraps the status and this call
 * in a Result whose only accessor returns that status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.request.j;

abstract class ao extends e {
  ao() {
  }

  public j a(Status status) {
    return new Result(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }

  static class Result implements j {
    final ao b;
    final Status a;

    Result(ao call, Status status) {
      this.b = call;
      this.a = status;
    }

    @Override
    public Status ao_() {
      return this.a;
    }
  }
}
