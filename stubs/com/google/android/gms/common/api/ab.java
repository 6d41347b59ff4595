// Stand-in for Google Play services' common.api.ab: a queued call that runs on its API's client and keeps its result for a callback.
package com.google.android.gms.common.api;

public abstract class ab<R extends v, A extends g> implements s<R> {
    final i<A> key;
    private R result;
    private w<R> callback;

    protected ab(i<A> key) {
        this.key = key;
    }

    protected abstract void a(A client);

    protected abstract R b(Status status);

    public final void a(R result) {
        this.result = result;
        if (callback != null) {
            callback.a(result);
        }
    }

    public final void a(w<R> callback) {
        this.callback = callback;
        if (result != null) {
            callback.a(result);
        }
    }

    public final void c(Status status) {
        a(b(status));
    }
}
