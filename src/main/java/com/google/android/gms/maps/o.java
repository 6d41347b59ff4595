/*
 * Deprecated single-method callback that is handed an Android Location.
 */
package com.google.android.gms.maps;

import android.location.Location;

@Deprecated
public interface o {
    void a(Location location);
}
