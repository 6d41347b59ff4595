package com.google.android.gms.cast;

import com.google.android.gms.internal.kv;

import java.io.IOException;

class z implements kv {

	final RemoteMediaPlayer a;
	private com.google.android.gms.common.api.o b;
	private long c;
	
	/**
	 * Constructs a new channel for the given player.
	 */
	public z(RemoteMediaPlayer owner) {
		this.a = owner;
		c = 0;
	}

	/**
	 * Returns the next value of the request counter.
	 */
	@Override
	public long a() {
		return ++c;
	}

	/**
	 * Sets the client used by later calls to
	 * {@link #a(String, String, long, String)}.
	 */
	public void a(com.google.android.gms.common.api.o client) {
		b = client;
	}

	/**
	 * Sends {@code payload} on {@code namespace} through the client set with
	 * {@link #a(com.google.android.gms.common.api.o)}; the result callback receives {@code requestId}.
	 * @throws IOException if no client is set
	 */
	@Override
	public void a(String namespace, String payload, long requestId,
			String senderApp) throws IOException {
		if (b == null) {
			throw new IOException("No GoogleApiClient available");
		}
		Cast.f.a(b, namespace, payload).a(
				new aa(this, requestId));
	}
}
