package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Forwards name, pageSize and forceReload, in that order, to the service's four-argument a method.
 */
class LoadPlayersNamedOp extends PlayersResultBase {
	
	boolean forceReload;
	String name;
	int pageSize;

	@Override
	protected void a(c_2 service)
	{
		service.a(this, name, pageSize, forceReload);
	}
}
