// Stand-in for Google Play services' games.snapshot.c: builds a SnapshotMetadataChange.
package com.google.android.gms.games.snapshot;

public class c {
    public c a(SnapshotMetadata metadata) {
        return this;
    }

    public SnapshotMetadataChange a() {
        return new SnapshotMetadataChange() {
        };
    }
}
