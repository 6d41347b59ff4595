/*
 * Snapshot operations for an apiClient. Open, commit, delete and conflict resolution build call
 * objects that go through apiClient.b, while the snapshot listing goes through apiClient.a. Each
 * call object keeps its arguments in final fields and, when run, passes them with itself to a c_2
 * method. The int limits, the picker Intent and a(o, Snapshot) go to the c_2 from d.a, and
 * metadata extraction reads the Bundle directly. Two convenience overloads rebuild their arguments
 * and then call the general ones.
 */
package com.google.android.gms.games.internal.results;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.d;
import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.c;
import com.google.android.gms.games.snapshot.f;
import com.google.android.gms.games.snapshot.g;
import com.google.android.gms.games.snapshot.h;
import com.google.android.gms.games.snapshot.i;
import com.google.android.gms.games.snapshot.j;

public final class SnapshotsImpl implements f {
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
    // The snapshot and the change are stored as given and reach c_2.a only when the call runs.
    return apiClient.b(new CommitCall(this, snapshot, metadataChange));
  }

  @Override
  public s<j> a(o apiClient,
      SnapshotMetadata metadata) {
    // Opens by the metadata's g() value, with acceptingRemote fixed to false.
    return a(apiClient, metadata.g(), false);
  }

  @Override
  public s<j> a(o apiClient,
      String conflictId, Snapshot snapshotToResolve) {
    // To resolve with a whole snapshot, its metadata is fed to a new c, whose a() gives the change
    // to apply. The snapshot id comes from that metadata's c(), and the contents come from the
    // snapshot's b().
    SnapshotMetadata metaDataToResolve = snapshotToResolve.a();
    SnapshotMetadataChange metaDataChange = new c().a(metaDataToResolve).a();
    return a(apiClient, conflictId, metaDataToResolve.c(), metaDataChange,
        snapshotToResolve.b());
  }

  @Override
  public s<j> a(o apiClient,
      String conflictId, String snapshotId,
      SnapshotMetadataChange metadataChange, Contents snapshotContents) {
    return apiClient.b(new ResolveConflictCall(this, conflictId, snapshotId, metadataChange,
        snapshotContents));
  }

  @Override
  public s<j> a(o apiClient, String uniqueName,
      boolean acceptingRemote) {
    // The uniqueName and acceptingRemote values travel in an OpenCall, so nothing reaches c_2
    // until it runs.
    return apiClient.b(new OpenCall(this, uniqueName, acceptingRemote));
  }

  @Override
  public s<i> a(o apiClient,
      boolean forceReload) {
    return apiClient.a(new LoadSnapshotsCall(this, forceReload));
  }

  @Override
  public SnapshotMetadata a(Bundle extras) {
    // Returns null when extras is null or lacks the key; otherwise it returns the parcelable
    // stored under that key, cast to SnapshotMetadata.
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
    return apiClient.b(new DeleteCall(this, metadata));
  }

  static class LoadSnapshotsCall extends at {
    final SnapshotsImpl b;
    final boolean a;

    LoadSnapshotsCall(SnapshotsImpl adapter, boolean forceReload) {
      this.b = adapter;
      this.a = forceReload;
    }

    @Override
    protected void a(c_2 client) {
      client.e(this, this.a);
    }
  }

  static class OpenCall extends au {
    final SnapshotsImpl c;
    final String a;
    final boolean b;

    /**
     * Receives the acceptingRemote argument of a(o, String, boolean) as forceReload and stores it
     * in b.
     */
    OpenCall(SnapshotsImpl adapter, String uniqueName, boolean forceReload) {
      this.c = adapter;
      this.a = uniqueName;
      this.b = forceReload;
    }

    @Override
    protected void a(c_2 client) {
      client.b(this, this.a, this.b);
    }
  }

  static class CommitCall extends ar {
    final SnapshotsImpl c;
    final Snapshot a;
    final SnapshotMetadataChange b;

    CommitCall(SnapshotsImpl adapter, Snapshot snapshot, SnapshotMetadataChange change) {
      this.c = adapter;
      this.a = snapshot;
      this.b = change;
    }

    @Override
    protected void a(c_2 client) {
      client.a(this, this.a, this.b);
    }
  }

  static class DeleteCall extends as {
    final SnapshotsImpl b;
    final SnapshotMetadata a;

    DeleteCall(SnapshotsImpl adapter, SnapshotMetadata metadata) {
      this.b = adapter;
      this.a = metadata;
    }

    @Override
    protected void a(c_2 client) {
      // Only the metadata's c() value is sent, and it is read when the call runs, not when it is
      // built.
      client.j(this, this.a.c());
    }
  }

  static class ResolveConflictCall extends au {
    final SnapshotsImpl e;
    final String a;
    final String b;
    final SnapshotMetadataChange c;
    final Contents d;

    ResolveConflictCall(SnapshotsImpl adapter, String conflictId, String snapshotId, SnapshotMetadataChange change,
        Contents contents) {
      this.e = adapter;
      this.a = conflictId;
      this.b = snapshotId;
      this.c = change;
      this.d = contents;
    }

    @Override
    protected void a(c_2 client) {
      // The values go to c_2.a in the order conflictId, snapshotId, change, contents.
      client.a(this, this.a, this.b,
          this.c, this.d);
    }
  }
}
