// Stand-in for Google Play services' games.snapshot.b_2: buffer of snapshot metadata (empty here).
package com.google.android.gms.games.snapshot;

public class b_2 {
    public b_2(com.google.android.gms.common.data.DataHolder data) {
    }
}
