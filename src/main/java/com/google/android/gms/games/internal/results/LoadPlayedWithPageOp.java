package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Sends query and pageSize to the service's g method with the flag pair fixed at true, false.
 */
class LoadPlayedWithPageOp extends PlayersResultBase {
	
	String query;
	int pageSize;

	@Override
	protected void a(c_2 service)
	{
		service.g(this, query, pageSize, true, false);
	}
}
