/*
 * Single-method callback that is handed one Android Bitmap.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;

public interface p {
    void a(Bitmap bitmap);
}
