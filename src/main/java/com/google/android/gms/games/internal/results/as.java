/*
 * Base whose b(status) delegates to a, which wraps the status and this call in a Result holding
 * nothing else.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.snapshot.h;

abstract class as extends e {
  public h a(Status status) {
    return new Result(this, status);
  }

  @Override
  public v b(Status status) {
    return this.a(status);
  }

  static class Result implements h {
    final as b;
    final Status a;

    Result(as call, Status status) {
      this.b = call;
      this.a = status;
    }

    @Override
    public Status ao_() {
      return this.a;
    }

    @Override
    public String b() {
      return null;
    }
  }
}
