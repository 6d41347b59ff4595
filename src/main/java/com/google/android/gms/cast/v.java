package com.google.android.gms.cast;

import com.google.android.gms.internal.ks;

import org.json.JSONObject;

/**
 * Controls a media player on a Cast receiver. Commands are queued on a
 * {@link com.google.android.gms.common.api.o} client and sent through the media protocol; messages received from the
 * device are passed to that protocol.
 * <p/>
 * Listeners are set with {@link #a(x)} and {@link #a(y)}.
 */
public class v implements h {

	public static final int a = 0;
	public static final int b = 1;
	public static final int c = 2;
	public static final int d = 0;
	public static final int e = 1;
	public static final int f = 2;
	public static final int g = 3;
	public static final int h = 4;

	final Object i;
	private x l;
	private y m;
	final z k;
	final ks j;

	/**
	 * Creates the player and connects its media protocol to its channel.
	 */
	public v() {
		i = new Object();
		k = new z(this);
		j = new v$1(this);
		j.a(k);
	}

	final void f() {
		if (m != null) {
			m.a();
		}
	}

	final void g() {
		if (l != null) {
			l.a();
		}
	}

	public long a() {
		synchronized (i) {
			return j.f();
		}
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client) {
		return a(client, (JSONObject) null);
	}

	/**
	 * Sets the volume of the media player.
	 * 
	 * @param volume The volume to set
	 * @throws IllegalArgumentException if the volume is infinite or NaN.
	 */
	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, double volume) {
		return a(client, volume, null);
	}

	/**
	 * Sets the volume of the media player. Accepts an optional extra data parameter.
	 * 
	 * @param volume The volume to set
	 * @throws IllegalArgumentException if the volume is infinite or NaN.
	 */
	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, double volume, JSONObject customData) {
		if (Double.isInfinite(volume) || Double.isNaN(volume)) {
			throw new IllegalArgumentException("Volume cannot be " + volume);
		}

		return client.b(new v$11(this, client, volume, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, long position) {
		return a(client, position, a, null);
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, long position, int resumeState) {
		return a(client, position, resumeState, null);
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, long position, int resumeState, JSONObject customData) {
		return client.b(new v$10(this, client, position,
				resumeState, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, ad style) {
		return client.b(new v$5(this, client, style));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, o mediaInfo) {
		return a(client, mediaInfo, true, 0, null);
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, o mediaInfo, boolean autoPlay) {
		return a(client, mediaInfo, autoPlay, 0, null);
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, o mediaInfo, boolean autoPlay, long position) {
		return a(client, mediaInfo, autoPlay, position, null);
	}

	/**
	 * @param client The client to use to send this operation.
	 */
	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, o mediaInfo, boolean autoPlay, long position,
			JSONObject customData) {
		return client.b(new v$6(this, client, mediaInfo, autoPlay,
				position, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, JSONObject customData) {
		return client
				.b(new v$7(this, client, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, boolean normal) {
		return a(client, normal, null);
	}

	/**
	 * @param client The {@link com.google.android.gms.common.api.o} to use.
	 */
	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, boolean normal, JSONObject customData) {
		return client.b(new v$2(this,
				client, normal, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, long[] activeTrackIds) {
		return client.b(new v$4(this, client,
				activeTrackIds));
	}

	/**
	 * Passes a message received from the device to the media protocol.
	 */
	@Override
	public void a(CastDevice device, String namespace, String message) {
		j.a(message);
	}

	/**
	 * Sets the listener notified by {@link #g()}.
	 */
	public void a(x listener) {
		l = listener;
	}

	/**
	 * Sets the listener notified by {@link #f()}.
	 */
	public void a(y listener) {
		m = listener;
	}

	public long b() {
		synchronized (i) {
			return j.g();
		}
	}

	public com.google.android.gms.common.api.s<w> b(
			com.google.android.gms.common.api.o client) {
		return b(client, null);
	}

	public com.google.android.gms.common.api.s<w> b(
			com.google.android.gms.common.api.o client, JSONObject customData) {
		return client.b(new v$8(this, client, customData));
	}

	public s c() {
		synchronized (i) {
			return j.h();
		}
	}

	public com.google.android.gms.common.api.s<w> c(
			com.google.android.gms.common.api.o client) {
		return c(client, null);
	}

	public com.google.android.gms.common.api.s<w> c(
			com.google.android.gms.common.api.o client, JSONObject customData) {
		return client
				.b(new v$9(this, client, customData));
	}

	public o d() {
		synchronized (i) {
			return j.i();
		}
	}

	public com.google.android.gms.common.api.s<w> d(
			com.google.android.gms.common.api.o client) {
		return client.b(new v$3(this, client));
	}

	public String e() {
		return j.c();
	}
}
