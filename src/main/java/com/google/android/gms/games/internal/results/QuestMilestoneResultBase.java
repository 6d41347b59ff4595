/*
 * An abstract e subclass that answers b(Status) with an h result carrying only that status and no
 * quest data.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.e;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.h;

abstract class QuestMilestoneResultBase extends e {

	/**
	 * Both b() and c() return null, so code that reads this result gets no Milestone or Quest and
	 * must check for null before using either.
	 */
	public h buildResult(Status status) {
		return new h() {
			@Override
			public Status ao_() {
				return status;
			}

			@Override
			public Milestone b() {
				return null;
			}

			@Override
			public Quest c() {
				return null;
			}
		};
	}
	
	/**
	 * Returns the h from buildResult, typed as the v that the override requires.
	 */
	@Override
	public v b(Status status) {
		return buildResult(status);
	}
}
