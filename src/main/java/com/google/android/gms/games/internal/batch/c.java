/*
 * Sends named counts to one CountBatch per instance, made by the subclass on first use. b() passes
 * on to that batch's a().
 */
package com.google.android.gms.games.internal.batch;

import java.util.concurrent.atomic.AtomicReference;

public abstract class c {
	private final AtomicReference<CountBatch> a = new AtomicReference<>();

	protected abstract CountBatch a();

	public void a(String paramString, int paramInt) {
		CountBatch batcher = this.a.get();
		// Created lazily; if another thread installed one first, that one is used.
		if (batcher == null) {
			batcher = a();
			if (!this.a.compareAndSet(null, batcher))
				batcher = this.a.get();
		}
		batcher.b(paramString, paramInt);
	}

	/**
	 * Until the first a(String, int) call there is no batch, so this does nothing.
	 */
	public void b() {
		CountBatch batcher = this.a.get();
		if (batcher != null)
			batcher.a();
	}
}
