/*
 * Completion callback for the request with id b. It reports a status only when status.f() is
 * false, passing status.i() to a.a.j along with the request id.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class aa implements com.google.android.gms.common.api.w
{
    final z a;
    private final long b;
    
    aa(final z owner, final long requestId) {
        this.a = owner;
        this.b = requestId;
    }
    
    public void a(final Status status) {
        if (!status.f()) {
            this.a.a.j.a(this.b, status.i());
        }
    }

    @Override
    public void a(final com.google.android.gms.common.api.v result) {
        // The bridge from the generic result type assumes every result here is a Status; any other
        // type would fail the cast.
        this.a((Status) result);
    }
}
