/*
 * Single-method callback that receives one LatLng coordinate pair.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface i {
    void a(LatLng latLng);
}
