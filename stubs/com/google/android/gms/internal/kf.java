// Stand-in for Google Play services' internal.kf, the Cast client: hands each application, message and volume call to the service it is connected to.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.common.api.ab;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;

public class kf extends com.google.android.gms.common.api.g {
    private double volume;
    private boolean muted;

    /**
     * The constructor ignores all of its arguments, whereas the real Cast client keeps the device,
     * listener and callbacks it is given.
     */
    public kf(Context context, Looper looper, CastDevice device, long flags, com.google.android.gms.cast.g listener, q callbacks, r failureListener) {
    }

    public void a(String applicationId, boolean relaunch, ab<?, ?> call) {
        answer(call, "launch", applicationId, relaunch);
    }

    public void a(String applicationId, LaunchOptions options, ab<?, ?> call) {
        answer(call, "launch", applicationId, options.b());
    }

    public void b(String applicationId, String sessionId, ab<?, ?> call) {
        answer(call, "join", applicationId, sessionId);
    }

    public void a(String sessionId, ab<?, ?> call) {
        answer(call, "stop", sessionId);
    }

    public void a(ab<?, ?> call) {
        answer(call, "leave");
    }

    public void a(String namespace, String message, ab<?, ?> call) {
        answer(call, "send", namespace, message);
    }

    public void g() throws RemoteException {
        answer(null, "requestStatus");
    }

    public void a(String namespace, com.google.android.gms.cast.h callback) throws RemoteException {
        answer(null, "setMessageCallback", namespace);
    }

    public void a(String namespace) throws RemoteException {
        answer(null, "removeMessageCallback", namespace);
    }

    public void a(boolean mute) throws RemoteException {
        // Mute and volume are only stored here, whereas the real client sends them to the
        // receiver.
        muted = mute;
    }

    public void a(double volume) throws RemoteException {
        this.volume = volume;
    }

    public double h() {
        return volume;
    }

    public boolean i() {
        return muted;
    }

    /**
     * This gives null in this stub, unlike the real client, which returns what the receiver last
     * reported.
     */
    public ApplicationMetadata j() {
        return null;
    }

    public String k() {
        return null;
    }
}
