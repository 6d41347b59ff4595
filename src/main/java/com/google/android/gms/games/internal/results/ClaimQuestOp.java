/*
 * A quest request whose a(c_2) passes questId, milestoneId, forceReload and then questIds, in that
 * order, to the service's a method.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class ClaimQuestOp extends QuestsResultBase {
	
	String questId;
	String milestoneId;
	String questIds[];
	boolean forceReload;
	
	@Override
	protected void a(c_2 service)
	{
		service.a(this, questId, milestoneId, forceReload, questIds);
	}
}
