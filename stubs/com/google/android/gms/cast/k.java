// Stand-in for Google Play services' cast.k: a queued application call whose result (ApplicationConnectionResult) carries only the status.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

abstract class k extends i<ApplicationConnectionResult> {
    @Override
    public ApplicationConnectionResult b(final Status status) {
        return new ApplicationConnectionResult() {
            public Status ao_() { return status; }

            public ApplicationMetadata b() { return null; }

            public String c() { return null; }

            public String d() { return null; }

            public boolean e() { return false; }
        };
    }
}
