// Stand-in for Google Play services' common.api.i: the key a GoogleApiClient files one API's client under.
package com.google.android.gms.common.api;

public final class i<C extends g> {
}
