/*
 * An abstract e subclass whose b(Status) delegates to buildResult, which produces an ac that
 * reports the given status. Its b() wraps DataHolder.b(14) in a games v, and its d() does nothing.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.ac;
import com.google.android.gms.games.e;

abstract class PlayersResultBase extends e {

	public ac buildResult(Status status) {
		return new ac() {
			@Override
			public Status ao_() {
				return status;
			}

			@Override
			public com.google.android.gms.games.v b() {
				// A new games v is built on every call to b(); nothing is cached between calls.
				return new com.google.android.gms.games.v(DataHolder.b(14));
			}

			// d() has an empty body, so calling it has no effect on any object this result
			// returned.
			@Override
			public void d() {
			}
		};
	}
	
	@Override
	public v b(Status status) {
		return buildResult(status);
	}
}
