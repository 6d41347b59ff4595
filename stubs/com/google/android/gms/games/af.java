// Stand-in for Google Play services' games.af: result of a games call (status only).
package com.google.android.gms.games;

public interface af extends com.google.android.gms.common.api.v {
}
