// Stand-in for Google Play services' internal.nj: makes empty lists.
package com.google.android.gms.internal;

import java.util.ArrayList;

public final class nj {
    public static <T> ArrayList<T> a() {
        return new ArrayList<>();
    }
}
