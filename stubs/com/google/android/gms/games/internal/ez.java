// Stand-in for Google Play services' games.internal.ez: the games log.
package com.google.android.gms.games.internal;

import android.util.Log;

public final class ez {
    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
