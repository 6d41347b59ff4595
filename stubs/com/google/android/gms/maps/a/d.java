// Stand-in for Google Play services' maps.a.d: the map delegate (the renderer's side of a map); every call may fail with RemoteException.
package com.google.android.gms.maps.a;

import android.os.RemoteException;

public interface d {
    com.google.android.gms.maps.model.a.y a(com.google.android.gms.maps.model.TileOverlayOptions options) throws RemoteException;
    /**
     * In this stub, adding a circle returns a plain Object, and so does adding a polygon or a
     * polyline. The Maps SDK's map delegate instead returns a typed delegate for each shape.
     */
    Object a(com.google.android.gms.maps.model.CircleOptions options) throws RemoteException;
    com.google.android.gms.maps.model.a.j a(com.google.android.gms.maps.model.GroundOverlayOptions options) throws RemoteException;
    com.google.android.gms.maps.model.a.s a(com.google.android.gms.maps.model.MarkerOptions options) throws RemoteException;
    Object a(com.google.android.gms.maps.model.PolygonOptions options) throws RemoteException;
    Object a(com.google.android.gms.maps.model.PolylineOptions options) throws RemoteException;
    void a(com.google.android.gms.e.h update) throws RemoteException;
    void b(com.google.android.gms.e.h update) throws RemoteException;
    void a(com.google.android.gms.e.h update, ag callback) throws RemoteException;
    void a(com.google.android.gms.e.h update, int durationMs, ag callback) throws RemoteException;
    void e() throws RemoteException;
    com.google.android.gms.maps.model.CameraPosition a() throws RemoteException;
    com.google.android.gms.maps.model.a.m o() throws RemoteException;
    android.location.Location j() throws RemoteException;
    float b() throws RemoteException;
    float c() throws RemoteException;
    int f() throws RemoteException;
    Object l() throws RemoteException;
    Object k() throws RemoteException;
    boolean g() throws RemoteException;
    boolean h() throws RemoteException;
    boolean i() throws RemoteException;
    boolean n() throws RemoteException;
    void d() throws RemoteException;
    void a(boolean enabled) throws RemoteException;
    boolean b(boolean enabled) throws RemoteException;
    void c(boolean enabled) throws RemoteException;
    void d(boolean enabled) throws RemoteException;
    void a(int type) throws RemoteException;
    void a(int left, int top, int right, int bottom) throws RemoteException;
    void a(al adapter) throws RemoteException;
    void a(g source) throws RemoteException;
    void a(ao listener) throws RemoteException;
    void a(ar listener) throws RemoteException;
    void a(au listener) throws RemoteException;
    void a(ba listener) throws RemoteException;
    void a(bd callback) throws RemoteException;
    void a(bg listener) throws RemoteException;
    void a(bj listener) throws RemoteException;
    void a(bm listener) throws RemoteException;
    void a(bp listener) throws RemoteException;
    void a(bs listener) throws RemoteException;
    void a(cf callback, com.google.android.gms.e.h bitmap) throws RemoteException;
}
