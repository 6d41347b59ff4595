/*
 * An abstract e subclass whose b(Status) returns an i result carrying only the given status, with
 * no quest data; ClaimQuestOp and SubmitQuestOp extend it.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.quest.c;
import com.google.android.gms.games.quest.i;

abstract class QuestsResultBase extends e {

	public i buildResult(Status status) {
		return new i() {
			@Override
			public Status ao_() {
				return status;
			}

			// b() always returns null, so the result holds no c data for callers to read.
			@Override
			public c b() {
				return null;
			}

			// d() has an empty body, so calling it changes nothing.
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
