package com.google.android.gms.cast;

import com.google.android.gms.internal.ks;

class v$1 extends ks {

	final v a;

	v$1(v player) {
		this.a = player;
	}

	@Override
	protected void a() {
		a.f();
	}

	@Override
	protected void b() {
		a.g();
	}
}
