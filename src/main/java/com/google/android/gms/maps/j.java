/*
 * Callback with a single method taking no arguments and returning nothing.
 */
package com.google.android.gms.maps;

public interface j {
    void a();
}
