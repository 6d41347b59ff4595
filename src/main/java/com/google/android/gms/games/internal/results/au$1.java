package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.j;

class au$1 implements j {
  final au b;
  final Status a;

  au$1(au call, Status status) {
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
