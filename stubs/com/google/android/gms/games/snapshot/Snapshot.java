// Stand-in for Google Play services' games.snapshot.Snapshot: a saved game.
package com.google.android.gms.games.snapshot;

public interface Snapshot {
    SnapshotMetadata a();

    com.google.android.gms.drive.Contents b();
}
