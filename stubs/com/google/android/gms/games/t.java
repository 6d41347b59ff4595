// Stand-in for Google Play services' games.t: result of a games call (status only).
package com.google.android.gms.games;

public interface t extends com.google.android.gms.common.api.v {
}
