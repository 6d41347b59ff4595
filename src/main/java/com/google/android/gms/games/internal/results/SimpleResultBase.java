/*
 * An abstract e subclass whose b(Status) delegates to buildResult and returns an ab that reports
 * only that status; LoadPlayedWithAllOp extends it.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.ab;
import com.google.android.gms.games.e;

abstract class SimpleResultBase extends e {

	SimpleResultBase() {
	}

	// Result that only carries the given status
	public ab buildResult(Status status) {
		// ao_() reads the captured status parameter, so the result returns exactly the Status
		// passed in, null included.
		return new ab() {
			@Override
			public Status ao_() {
				return status;
			}
		};
	}
	
	/**
	 * The override's return type is v, so callers see the ab only through that type.
	 */
	@Override
	public v b(Status status) {
		return buildResult(status);
	}
}
