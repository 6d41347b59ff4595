// Stand-in for Google Play services' games.request.f: the request listener.
package com.google.android.gms.games.request;

public interface f {
}
