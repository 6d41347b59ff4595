package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.kf;

import java.io.IOException;

import org.json.JSONObject;

class v$7 extends ab {

	final v c;
	final com.google.android.gms.common.api.o a;
	final JSONObject b;

	v$7(v player, com.google.android.gms.common.api.o client, JSONObject customData) {
		this.c = player;
		this.a = client;
		this.b = customData;
	}

	@Override
	protected void a(kf client) {
		synchronized (c.i) {
			// The channel uses this client only while the request is sent.
			c.k.a(this.a);
			try {
				c.j.a(g, b);
			} catch(IOException e) {
				a(a(new Status(1)));
			} finally {
				c.k.a(null);
			}
		}
	}
}
