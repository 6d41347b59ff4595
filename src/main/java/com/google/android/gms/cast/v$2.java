package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.kf;

import java.io.IOException;

import org.json.JSONObject;

class v$2 extends ab {

	final v d;
	final com.google.android.gms.common.api.o a;
	final boolean b;
	final JSONObject c;

	v$2(v player, com.google.android.gms.common.api.o client, boolean enabled, JSONObject customData) {
		this.d = player;
		this.a = client;
		this.b = enabled;
		this.c = customData;
	}

	@Override
	protected void a(kf client) {
		synchronized (d.i) {
			// The channel uses this client only while the request is sent.
			d.k.a(this.a);
			try {
				d.j.a(g, b, c);
			} catch (IllegalStateException e) {
				a(a(new Status(1)));
			} catch (IOException e) {
				a(a(new Status(1)));
			} finally {
				d.k.a(null);
			}
		}
	}
}
