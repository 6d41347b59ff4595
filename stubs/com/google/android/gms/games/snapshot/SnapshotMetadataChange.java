// Stand-in for Google Play services' games.snapshot.SnapshotMetadataChange: changes to a snapshot's metadata.
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadataChange {
}
