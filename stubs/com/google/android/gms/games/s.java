// Stand-in for Google Play services' games.s: result of a games call (status only).
package com.google.android.gms.games;

public interface s extends com.google.android.gms.common.api.v {
}
