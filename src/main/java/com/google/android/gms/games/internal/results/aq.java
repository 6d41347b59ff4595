package com.google.android.gms.games.internal.results;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.d;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.c;
import com.google.android.gms.games.snapshot.f;
import com.google.android.gms.games.snapshot.g;
import com.google.android.gms.games.snapshot.h;
import com.google.android.gms.games.snapshot.i;
import com.google.android.gms.games.snapshot.j;

public final class aq implements f {
  @Override
  public int a(o apiClient) {
    return d.a(apiClient).A();
  }

  @Override
  public Intent a(o apiClient,
      String title, boolean allowAddButton, boolean allowDeleteButton, int maxSnapshots) {
    return d.a(apiClient).a(title, allowAddButton,
        allowDeleteButton, maxSnapshots);
  }

  @Override
  public s<g> a(o apiClient, Snapshot snapshot,
      SnapshotMetadataChange metadataChange) {
    return apiClient.b(new aq$3(this, snapshot, metadataChange));
  }

  @Override
  public s<j> a(o apiClient,
      SnapshotMetadata metadata) {
    return a(apiClient, metadata.g(), false);
  }

  @Override
  public s<j> a(o apiClient,
      String title, Snapshot snapshotToResolve) {
    SnapshotMetadata metaDataToResolve = snapshotToResolve.a();
    SnapshotMetadataChange metaDataChange = new c().a(metaDataToResolve).a();
    return a(apiClient, title, metaDataToResolve.c(), metaDataChange,
        snapshotToResolve.b());
  }

  @Override
  public s<j> a(o apiClient,
      String title, String conflictId,
      SnapshotMetadataChange metadataChange, Contents snapshotContents) {
    return apiClient.b(new aq$5(this, title, conflictId, metadataChange, snapshotContents));
  }

  @Override
  public s<j> a(o apiClient, String conflictId,
      boolean acceptingRemote) {
    return apiClient.b(new aq$2(this, conflictId, acceptingRemote));
  }

  @Override
  public s<i> a(o apiClient,
      boolean forceReload) {
    return apiClient.a(new aq$1(this, forceReload));
  }

  @Override
  public SnapshotMetadata a(Bundle extras) {
    return (extras != null && extras.containsKey("com.google.android.gms.games.SNAPSHOT_METADATA")) ?
        (SnapshotMetadata) extras.getParcelable("com.google.android.gms.games.SNAPSHOT_METADATA") : null;
  }

  @Override
  public void a(o apiClient, Snapshot snapshot) {
    d.a(apiClient).a(snapshot);
  }

  @Override
  public int b(o apiClient) {
    return d.a(apiClient).B();
  }

  @Override
  public s<h> b(o apiClient,
      SnapshotMetadata metadata) {
    return apiClient.b(new aq$4(this, metadata));
  }

}
