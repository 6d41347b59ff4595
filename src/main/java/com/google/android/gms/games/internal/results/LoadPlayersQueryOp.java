package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Hands query, pageSize, a false flag and forceReload to the service's f method.
 */
class LoadPlayersQueryOp extends PlayersResultBase {
	
	boolean forceReload;
	String query;
	int pageSize;

	@Override
	protected void a(c_2 service)
	{
		service.f(this, query, pageSize, false, forceReload);
	}
}
