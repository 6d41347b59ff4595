package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.kf;

import java.io.IOException;

import org.json.JSONObject;

class v$10 extends ab {

	final v e;
	final com.google.android.gms.common.api.o a;
	final long b;
	final int c;
	final JSONObject d;

	v$10(v player, com.google.android.gms.common.api.o client, long position, int resumeState, JSONObject customData) {
		this.e = player;
		this.a = client;
		this.b = position;
		this.c = resumeState;
		this.d = customData;
	}

	@Override
	protected void a(kf client) {
		synchronized (e.i) {
			// The channel uses this client only while the request is sent.
			e.k.a(this.a);
			try {
				e.j.a(g, b, c, d);
			} catch (IOException e) {
				a(a(new Status(1)));
			} finally {
				e.k.a(null);
			}
		}
	}
}
