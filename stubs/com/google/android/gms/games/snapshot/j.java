// Stand-in for Google Play services' games.snapshot.j: result of a snapshot open.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.drive.Contents;

public interface j extends com.google.android.gms.common.api.v {
    Snapshot b();

    String c();

    Snapshot e();

    Contents f();
}
