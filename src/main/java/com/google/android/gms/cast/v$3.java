package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.kf;

import java.io.IOException;

class v$3 extends ab {

	final v b;
	final com.google.android.gms.common.api.o a;

	v$3(v player, com.google.android.gms.common.api.o client) {
		this.b = player;
		this.a = client;
	}

	@Override
	protected void a(kf client) {
		synchronized (b.i) {
			// The channel uses this client only while the request is sent.
			b.k.a(this.a);
			try {
				b.j.a(g);
			} catch (IOException e) {
				a(a(new Status(1)));
			} finally {
				b.k.a(null);
			}
		}
	}
}
