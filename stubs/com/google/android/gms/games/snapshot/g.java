// Stand-in for Google Play services' games.snapshot.g: result of a snapshot commit.
package com.google.android.gms.games.snapshot;

public interface g extends com.google.android.gms.common.api.v {
    SnapshotMetadata b();
}
