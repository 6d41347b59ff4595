// Stand-in for Google Play services' games.ad: result of a games call (status only).
package com.google.android.gms.games;

public interface ad extends com.google.android.gms.common.api.v {
}
