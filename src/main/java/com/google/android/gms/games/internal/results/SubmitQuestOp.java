/*
 * A quest request that forwards questId, milestoneId, statuses, sortOrder and forceReload, in that
 * order, to the service's six-argument a method.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class SubmitQuestOp extends QuestsResultBase {
	
	String questId;
	String milestoneId;
	int statuses[];
	int sortOrder;
	boolean forceReload;

	@Override
	protected void a(c_2 service)
	{
		service.a(this, questId, milestoneId, statuses, sortOrder, forceReload);
	}
}
