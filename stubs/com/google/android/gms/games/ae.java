// Stand-in for Google Play services' games.ae: result of a games call (status only).
package com.google.android.gms.games;

public interface ae extends com.google.android.gms.common.api.v {
}
