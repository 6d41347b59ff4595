package com.google.android.gms.games.internal.batch;

class a$1 implements Runnable {
	final a_2 a;

	a$1(a_2 owner) {
		this.a = owner;
	}

	@Override
	public void run() {
		a.b();
	}
}
