// Stand-in for Google Play services' common.api.c: marker of an API's options.
package com.google.android.gms.common.api;

public interface c {
}
