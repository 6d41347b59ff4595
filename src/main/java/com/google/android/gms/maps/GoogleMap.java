/*
 * Gives callers a map API over a delegate of type maps.a.d, which the constructor passes through
 * mt.a and keeps in f. Each public method makes one or more calls on that delegate inside a try
 * block and rethrows any RemoteException as the unchecked model.t, so callers never handle the
 * checked exception. Methods that add shapes or return delegate objects wrap the delegate's return
 * in the matching model type. Listener setters wrap the caller's listener in an anonymous
 * delegate-side callback, which converts marker, building or wrapped values before calling it; a
 * null listener is forwarded as a typed null.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.internal.mt;
import com.google.android.gms.maps.a.au;
import com.google.android.gms.maps.a.av;
import com.google.android.gms.maps.a.ax;
import com.google.android.gms.maps.a.ba;
import com.google.android.gms.maps.a.bb;
import com.google.android.gms.maps.a.bd;
import com.google.android.gms.maps.a.be;
import com.google.android.gms.maps.a.bg;
import com.google.android.gms.maps.a.bh;
import com.google.android.gms.maps.a.bj;
import com.google.android.gms.maps.a.bk;
import com.google.android.gms.maps.a.bm;
import com.google.android.gms.maps.a.bn;
import com.google.android.gms.maps.a.bp;
import com.google.android.gms.maps.a.bq;
import com.google.android.gms.maps.a.bs;
import com.google.android.gms.maps.a.bt;
import com.google.android.gms.maps.a.cf;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

public final class GoogleMap {
    public static final int e = 4;
    public static final int a = 0;
    public static final int b = 1;
    public static final int c = 2;
    public static final int d = 3;
    /**
     * Set once by the constructor and never replaced, so every wrapper and listener bridge created
     * here talks to the same delegate.
     */
    private final com.google.android.gms.maps.a.d f;
    /**
     * Cache for n(): filled by the first successful call and returned unchanged after that.
     */
    private ar g;

    protected GoogleMap(com.google.android.gms.maps.a.d delegate) {
        this.f = mt.a(delegate);
    }

    /**
     * Returns the stored delegate itself, with no try block, to code in this package.
     */
    com.google.android.gms.maps.a.d a() {
        return this.f;
    }

    public final com.google.android.gms.maps.model.ab a(TileOverlayOptions options) {
        try {
            com.google.android.gms.maps.model.a.y tileOverlay = this.f.a(options);
            // A null tile overlay from the delegate is returned as null rather than wrapped; the
            // ground overlay and marker methods do the same, while circle, polygon and polyline
            // wrap whatever comes back.
            return tileOverlay != null ? new com.google.android.gms.maps.model.ab(tileOverlay) : null;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final com.google.android.gms.maps.model.e a(CircleOptions options) {
        try {
            // There is no null check here: whatever the delegate returns, null included, goes into
            // a new model.e.
            return new com.google.android.gms.maps.model.e(this.f.a(options));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final com.google.android.gms.maps.model.g a(GroundOverlayOptions options) {
        try {
            com.google.android.gms.maps.model.a.j groundOverlay = this.f.a(options);
            return groundOverlay != null ? new com.google.android.gms.maps.model.g(groundOverlay) : null;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final com.google.android.gms.maps.model.n a(MarkerOptions options) {
        try {
            com.google.android.gms.maps.model.a.s marker = this.f.a(options);
            // Same null rule as the tile overlay: if the delegate returns no marker, the result is
            // null rather than a model.n.
            return marker != null ? new com.google.android.gms.maps.model.n(marker) : null;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final com.google.android.gms.maps.model.p a(PolygonOptions options) {
        try {
            return new com.google.android.gms.maps.model.p(this.f.a(options));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final com.google.android.gms.maps.model.r a(PolylineOptions options) {
        try {
            return new com.google.android.gms.maps.model.r(this.f.a(options));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void b(a_2 update) {
        try {
            // Sends the update's a() value through the delegate's b, whereas a(a_2) sends the same
            // value through the delegate's a.
            this.f.b(update.a());
        } catch (RemoteException remoteException) {
            throw new com.google.android.gms.maps.model.t(remoteException);
        }
    }

    public final void a(a_2 update, d callback) {
        try {
            // A null callback reaches the delegate as null; otherwise a new q is built on each
            // call, so two calls with the same callback give the delegate two wrappers.
            this.f.a(update.a(), callback == null ? null : new q(callback));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(a_2 update, int durationMs, d callback) {
        try {
            // Same as the two-argument form, with durationMs passed along unchanged between the
            // update and the callback.
            this.f.a(update.a(), durationMs, callback == null ? null : new q(callback));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void f() {
        try {
            // f() and e() call the delegate's e() and d() respectively, with no arguments and no
            // result.
            this.f.e();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final CameraPosition b() {
        try {
            return this.f.a();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public com.google.android.gms.maps.model.i g() {
        try {
            com.google.android.gms.maps.model.a.m building = this.f.o();
            // Null when the delegate returns no object; otherwise a new model.i around it on every
            // call.
            return building != null ? new com.google.android.gms.maps.model.i(building) : null;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    @Deprecated
    public final Location m() {
        try {
            return this.f.j();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final float c() {
        try {
            // The plain getters return the delegate's value directly, with no caching or
            // conversion; only n() keeps what it gets.
            return this.f.b();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final int h() {
        try {
            return this.f.f();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final float d() {
        try {
            return this.f.c();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final aa o() {
        try {
            // Builds a new aa from f.l() on every call, unlike n(), which reuses its first result.
            return new aa(this.f.l());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final ar n() {
        try {
            // The delegate's k() is asked only while g is null. If it throws, g stays null and the
            // next call asks again; once g is set, later calls skip the delegate.
            if (this.g == null) {
                this.g = new ar(this.f.k());
            }
            return this.g;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final boolean i() {
        try {
            // The boolean getters i, k, l and j map to the delegate's g, n, i and h in turn, so
            // the letters do not line up.
            return this.f.g();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final boolean k() {
        try {
            return this.f.n();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final boolean l() {
        try {
            return this.f.i();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final boolean j() {
        try {
            return this.f.h();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(a_2 update) {
        try {
            this.f.a(update.a());
        } catch (RemoteException remoteException) {
            throw new com.google.android.gms.maps.model.t(remoteException);
        }
    }

    public final void e() {
        try {
            this.f.d();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(boolean enabled) {
        // a(boolean), d(boolean) and c(boolean) forward to the delegate's a, c and d in turn;
        // b(boolean) also returns the delegate's boolean.
        try {
            this.f.a(enabled);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final boolean b(boolean enabled) {
        try {
            return this.f.b(enabled);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    /**
     * A null adapter is sent as a typed null al; otherwise both delegate callbacks wrap the
     * incoming marker in a new model.n, ask the adapter, and wrap its answer with e.k.a before
     * returning it.
     */
    public final void a(final e adapter) {
        try {
            if (adapter == null) {
                this.f.a((com.google.android.gms.maps.a.al) null);
            } else {
                this.f.a(new com.google.android.gms.maps.a.am() {
                    @Override
                    public com.google.android.gms.e.h a(com.google.android.gms.maps.model.a.s marker) {
                        // a() answers with the adapter's a and b() with its b; each answer is
                        // passed to e.k.a exactly as the adapter returned it.
                        return com.google.android.gms.e.k.a(adapter.a(new com.google.android.gms.maps.model.n(marker)));
                    }

                    @Override
                    public com.google.android.gms.e.h b(com.google.android.gms.maps.model.a.s marker) {
                        return com.google.android.gms.e.k.a(adapter.b(new com.google.android.gms.maps.model.n(marker)));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(final s source) {
        try {
            if (source == null) {
                this.f.a((com.google.android.gms.maps.a.g) null);
            } else {
                // Connects the source in both directions: the delegate's a() goes to source.a(),
                // and a(ax) hands the source a new t that forwards each Location, wrapped with
                // e.k.a, to the delegate's ax.
                this.f.a(new com.google.android.gms.maps.a.h() {
                    @Override
                    public void a() {
                        source.a();
                    }

                    @Override
                    public void a(final ax remoteListener) {
                        source.a(new t() {
                            @Override
                            public void a(Location location) {
                                try {
                                    remoteListener.a(com.google.android.gms.e.k.a(location));
                                } catch (RemoteException e) {
                                    throw new com.google.android.gms.maps.model.t(e);
                                }
                            }
                        });
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(int type) {
        try {
            // The int is forwarded to the delegate exactly as given.
            this.f.a(type);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void d(boolean enabled) {
        try {
            this.f.c(enabled);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(final f listener) {
        try {
            if (listener == null) {
                this.f.a((com.google.android.gms.maps.a.ao) null);
            } else {
                // The listener receives the CameraPosition object the delegate passes, with no
                // conversion.
                this.f.a(new com.google.android.gms.maps.a.ap() {
                    @Override
                    public void a(CameraPosition cameraPosition) {
                        listener.a(cameraPosition);
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(final g listener) {
        try {
            if (listener == null) {
                this.f.a((com.google.android.gms.maps.a.ar) null);
            } else {
                // The no-argument event is forwarded as is, and each building object is wrapped in
                // a new model.i before the listener sees it.
                this.f.a(new com.google.android.gms.maps.a.as() {
                    @Override
                    public void a() {
                        listener.a();
                    }

                    @Override
                    public void a(com.google.android.gms.maps.model.a.m building) {
                        listener.a(new com.google.android.gms.maps.model.i(building));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(final h listener) {
        try {
            if (listener == null) {
                this.f.a((au) null);
            } else {
                // Each event wraps the delegate's marker in a new model.n before calling the
                // listener.
                this.f.a(new av() {
                    @Override
                    public void a(com.google.android.gms.maps.model.a.s marker) {
                        listener.a(new com.google.android.gms.maps.model.n(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(final i listener) {
        try {
            if (listener == null) {
                this.f.a((ba) null);
            } else {
                // The LatLng is passed on untouched.
                this.f.a(new bb() {
                    @Override
                    public void a(LatLng latLng) {
                        listener.a(latLng);
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public void a(final j callback) {
        try {
            if (callback == null) {
                this.f.a((bd) null);
            } else {
                // Calls callback.a() each time the delegate calls this bridge.
                this.f.a(new be() {
                    @Override
                    public void a() {
                        callback.a();
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(final k listener) {
        try {
            if (listener == null) {
                this.f.a((bg) null);
            } else {
                // Mirrors the i setter: a bh bridge passes each LatLng straight to the k listener.
                this.f.a(new bh() {
                    @Override
                    public void a(LatLng latLng) {
                        listener.a(latLng);
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(final l listener) {
        try {
            if (listener == null) {
                this.f.a((bj) null);
            } else {
                this.f.a(new bk() {
                    // The listener's boolean is returned to the delegate unchanged.
                    @Override
                    public boolean a(com.google.android.gms.maps.model.a.s marker) {
                        return listener.a(new com.google.android.gms.maps.model.n(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(final m listener) {
        try {
            if (listener == null) {
                this.f.a((bm) null);
            } else {
                this.f.a(new bn() {
                    @Override
                    public void a(com.google.android.gms.maps.model.a.s marker) {
                        listener.a(new com.google.android.gms.maps.model.n(marker));
                    }

                    // The delegate's b is routed to the listener's c, and its c to the listener's
                    // b, so the method names cross between the two sides.
                    @Override
                    public void b(com.google.android.gms.maps.model.a.s marker) {
                        listener.c(new com.google.android.gms.maps.model.n(marker));
                    }

                    @Override
                    public void c(com.google.android.gms.maps.model.a.s marker) {
                        listener.b(new com.google.android.gms.maps.model.n(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(final n listener) {
        try {
            if (listener == null) {
                this.f.a((bp) null);
            } else {
                this.f.a(new bq() {
                    // As with the marker click bridge, the listener's boolean is handed back to
                    // the delegate unchanged.
                    @Override
                    public boolean a() {
                        return listener.a();
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    @Deprecated
    public final void a(final o listener) {
        try {
            if (listener == null) {
                this.f.a((bs) null);
            } else {
                // The delegate sends this value wrapped, unlike the LatLng and CameraPosition
                // listeners, which receive plain objects.
                this.f.a(new bt() {
                    @Override
                    public void a(com.google.android.gms.e.h wrapper) {
                        // Unwraps the wrapper with e.k.a and casts the result to Location; a value
                        // of another type would throw ClassCastException.
                        listener.a((Location) com.google.android.gms.e.k.a(wrapper));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(int left, int top, int right, int bottom) {
        try {
            // The four ints reach the delegate in left, top, right, bottom order, with no
            // adjustment.
            this.f.a(left, top, right, bottom);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void c(boolean enabled) {
        try {
            this.f.d(enabled);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }

    public final void a(p callback) {
        // Delegates with a null bitmap, so the delegate receives a null wrapper.
        a(callback, null);
    }

    public final void a(final p callback, Bitmap bitmap) {
        com.google.android.gms.e.h wrappedBitmap = null;
        // The bitmap is wrapped with e.k.a before the try, and only when it is non-null; a null
        // bitmap stays a null wrapper.
        if (bitmap != null) {
            wrappedBitmap = com.google.android.gms.e.k.a(bitmap);
        }
        try {
            // The delegate may answer through either overload: a wrapped value is unwrapped with
            // e.k.a and cast to Bitmap, a Bitmap is passed on directly, and both reach callback.a.
            this.f.a(new cf() {
                @Override
                public void a(com.google.android.gms.e.h wrapper) {
                    callback.a((Bitmap) com.google.android.gms.e.k.a(wrapper));
                }

                @Override
                public void a(Bitmap bitmap) {
                    callback.a(bitmap);
                }
            }, wrappedBitmap);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.t(e);
        }
    }
}
