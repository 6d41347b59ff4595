/*
 * Single-method callback that is handed a CameraPosition value.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface f {
    void a(CameraPosition cameraPosition);
}
