// Stand-in for Google Play services' games.a.f: result of an app-content call.
package com.google.android.gms.games.a;

public interface f extends com.google.android.gms.common.api.v {
    String b();
}
