// Stand-in for Google Play services' common.api.Status: the status code a call ends with (0 or less is success).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status implements v {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public Status(int code, String message, PendingIntent resolution) {
        this.code = code;
    }

    public boolean f() {
        return code <= 0;
    }

    public int i() {
        return code;
    }

    public Status ao_() {
        return this;
    }
}
