/*
 * Adds up per-id integer increments and reports them in batches. b(String, int) adds to a running
 * total and, if no flush is pending, posts one delayed FlushTask to the Looper's Handler. The
 * flush passes each id's total to the abstract a(String, int) and then empties the map. Every map
 * access and the pending flag are guarded by lock b.
 */
package com.google.android.gms.games.internal.batch;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CountBatch {
	final Object b = new Object();
	private Handler a;
	private HashMap<String, AtomicInteger> d;
	private int e;
	private boolean c;

	public CountBatch(Looper looper, int delayMs) {
		a = new Handler(looper);
		d = new HashMap<>();
		this.e = delayMs;
	}

	final void b() {
		synchronized (b) {
			// Clears the pending flag before flushing, so the next increment schedules a fresh
			// delayed flush.
			c = false;
			a();
		}
	}

	public void a() {
		synchronized (b) {
			for (Map.Entry<String, AtomicInteger> entry : d.entrySet()) {
				a(entry.getKey(), entry.getValue().get());
			}

			d.clear();
		}
	}

	protected abstract void a(String paramString, int paramInt);

	public void b(String objectId, int increase) {
		synchronized (b) {
			// Only one delayed flush is pending at a time; counts gathered meanwhile are added up.
			if (!c) {
				c = true;
				a.postDelayed(new FlushTask(this), e);
			}

			AtomicInteger current = d.get(objectId);
			if (current == null) {
				current = new AtomicInteger();
				d.put(objectId, current);
			}

			current.addAndGet(increase);
		}
	}

	static class FlushTask implements Runnable {
		final CountBatch a;

		FlushTask(CountBatch owner) {
			this.a = owner;
		}

		@Override
		public void run() {
			a.b();
		}
	}
}
