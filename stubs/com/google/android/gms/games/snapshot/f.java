// Stand-in for Google Play services' games.snapshot.f: the saved-games (snapshots) API.
package com.google.android.gms.games.snapshot;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.drive.Contents;

public interface f {
    int a(o apiClient);

    Intent a(o apiClient, String title, boolean allowAddButton, boolean allowDeleteButton, int maxSnapshots);

    s<g> a(o apiClient, Snapshot snapshot, SnapshotMetadataChange metadataChange);

    s<j> a(o apiClient, SnapshotMetadata metadata);

    s<j> a(o apiClient, String conflictId, Snapshot snapshotToResolve);

    s<j> a(o apiClient, String conflictId, String snapshotId, SnapshotMetadataChange metadataChange, Contents snapshotContents);

    s<j> a(o apiClient, String uniqueName, boolean acceptingRemote);

    s<i> a(o apiClient, boolean forceReload);

    SnapshotMetadata a(Bundle extras);

    void a(o apiClient, Snapshot snapshot);

    int b(o apiClient);

    s<h> b(o apiClient, SnapshotMetadata metadata);
}
