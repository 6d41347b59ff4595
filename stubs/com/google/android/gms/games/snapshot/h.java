// Stand-in for Google Play services' games.snapshot.h: result of a snapshot delete.
package com.google.android.gms.games.snapshot;

public interface h extends com.google.android.gms.common.api.v {
    String b();
}
