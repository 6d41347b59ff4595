// Stand-in for Google Play services' games.ab: result of a games call (status only).
package com.google.android.gms.games;

public interface ab extends com.google.android.gms.common.api.v {
}
