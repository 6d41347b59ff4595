/*
 * Callback with two no-argument methods; q forwards calls to both.
 */
package com.google.android.gms.maps;

public interface d {
    void b();

    void a();
}
