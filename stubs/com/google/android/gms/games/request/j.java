// Stand-in for Google Play services' games.request.j: result of a request send (status only).
package com.google.android.gms.games.request;

public interface j extends com.google.android.gms.common.api.v {
}
