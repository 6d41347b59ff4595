// Stand-in for Google Play services' games.r: result of a games call (status only).
package com.google.android.gms.games;

public interface r extends com.google.android.gms.common.api.v {
}
