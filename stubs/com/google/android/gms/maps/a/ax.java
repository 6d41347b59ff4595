// Stand-in for Google Play services' maps.a.ax: the renderer's side of a location source: takes each new location.
package com.google.android.gms.maps.a;

public interface ax {
    void a(com.google.android.gms.e.h location) throws android.os.RemoteException;
}
