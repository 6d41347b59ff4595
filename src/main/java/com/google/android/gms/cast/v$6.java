package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.kf;

import java.io.IOException;

import org.json.JSONObject;

class v$6 extends ab {

	final v f;
	final com.google.android.gms.common.api.o a;
	final o b;
	final boolean c;
	final long d;
	final JSONObject e;

	v$6(v player, com.google.android.gms.common.api.o client, o mediaInfo, boolean autoplay, long position, JSONObject customData) {
		this.f = player;
		this.a = client;
		this.b = mediaInfo;
		this.c = autoplay;
		this.d = position;
		this.e = customData;
	}

	@Override
	protected void a(kf client) {
		synchronized (f.i) {
			// The channel uses this client only while the request is sent.
			f.k.a(this.a);
			try {
				f.j.a(g, b, c, d, e);
			} catch(IOException e) {
				a(a(new Status(1)));
			} finally {
				f.k.a(null);
			}
		}
	}
}
