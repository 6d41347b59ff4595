// Stand-in for Google Play services' common.api.v (Result): anything a call delivers carries its Status.
package com.google.android.gms.common.api;

public interface v {
    Status ao_();
}
