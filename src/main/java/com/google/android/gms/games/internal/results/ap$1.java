package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.k;

import java.util.Set;

class ap$1 implements k {
  final ap b;
  final Status a;

  ap$1(ap call, Status status) {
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
