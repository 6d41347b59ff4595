/*
 * Callback with one no-argument method that returns a boolean.
 */
package com.google.android.gms.maps;

public interface n {
    boolean a();
}
