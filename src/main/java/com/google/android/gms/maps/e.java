/*
 * Two methods, each returning a View built for a model n object.
 */
package com.google.android.gms.maps;

import android.view.View;

public interface e {
    View b(com.google.android.gms.maps.model.n marker);

    View a(com.google.android.gms.maps.model.n marker);
}
