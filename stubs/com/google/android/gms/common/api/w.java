// Stand-in for Google Play services' common.api.w (ResultCallback): receives a call's result.
package com.google.android.gms.common.api;

public interface w<R extends v> {
    void a(R result);
}
