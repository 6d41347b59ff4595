/*
 * Callback with one method taking a model i object and one taking nothing.
 */
package com.google.android.gms.maps;

public interface g {
    void a(com.google.android.gms.maps.model.i indoorBuilding);

    void a();
}
