// Stand-in for Google Play services' games.q: result of a games call (status only).
package com.google.android.gms.games;

public interface q extends com.google.android.gms.common.api.v {
}
