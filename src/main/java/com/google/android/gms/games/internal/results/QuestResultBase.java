/*
 * An abstract e subclass whose b(Status) returns a g result holding only the given status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.g;

abstract class QuestResultBase extends e {

	/**
	 * The Quest accessor b() always returns null here, so a caller must check it before
	 * dereferencing; ao_() returns the captured status.
	 */
	public g buildResult(Status status) {
		return new g() {
			@Override
			public Status ao_() {
				return status;
			}

			@Override
			public Quest b() {
				return null;
			}
		};
	}
	
	@Override
	public v b(Status status) {
		return buildResult(status);
	}
}
