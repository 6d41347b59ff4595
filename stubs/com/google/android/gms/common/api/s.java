// Stand-in for Google Play services' common.api.s (PendingResult): a queued call whose result reaches a callback.
package com.google.android.gms.common.api;

public interface s<R extends v> {
    void a(w<R> callback);
}
