/*
 * Single-method callback receiving one LatLng, the same shape as i.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface k {
    void a(LatLng latLng);
}
