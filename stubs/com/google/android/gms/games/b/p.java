// Stand-in for Google Play services' games.b.p: result of a player-score load.
package com.google.android.gms.games.b;

public interface p extends com.google.android.gms.common.api.v {
    e b();
}
