// Stand-in for Google Play services' games.snapshot.SnapshotMetadata: a saved game's metadata.
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {
    String c();

    String g();
}
