/*
 * An abstract e subclass whose b(Status) returns an ad result carrying only the given Status;
 * LoadCurrentAccountOp builds on it.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.ad;
import com.google.android.gms.games.e;

abstract class PlayerResultBase extends e {

	PlayerResultBase() {
	}

	/**
	 * The anonymous ad captures the status parameter, so ao_() returns exactly what was passed in.
	 */
	public ad buildResult(Status status) {
		return new ad() {
			@Override
			public Status ao_() {
				return status;
			}
		};
	}
	
	@Override
	public v b(Status status) {
		return buildResult(status);
	}
}
