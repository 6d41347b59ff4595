package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Sends query and pageSize to the service's g method, with false as the first flag and forceReload
 * as the second.
 */
class LoadPlayedWithQueryOp extends PlayersResultBase {
	
	boolean forceReload;
	String query;
	int pageSize;

	@Override
	protected void a(c_2 service)
	{
		service.g(this, query, pageSize, false, forceReload);
	}
}
