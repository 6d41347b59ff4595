/*
 * An abstract e subclass whose b(Status) returns an af result that reports only the Status it was
 * given; subclasses supply the service call in a(c_2).
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.af;
import com.google.android.gms.games.e;

abstract class PlayedWithResultBase extends e {

	PlayedWithResultBase() {
	}

	/**
	 * The anonymous af captures the status parameter, so ao_() returns that same object, even when
	 * it is null.
	 */
	public af buildResult(Status status) {
		return new af() {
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
