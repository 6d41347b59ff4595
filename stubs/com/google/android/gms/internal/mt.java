// Stand-in for Google Play services' internal.mt (preconditions): rejects null arguments.
package com.google.android.gms.internal;

import java.util.Objects;

public final class mt {
    public static <T> T a(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T a(T value, Object message) {
        return Objects.requireNonNull(value, String.valueOf(message));
    }
}
