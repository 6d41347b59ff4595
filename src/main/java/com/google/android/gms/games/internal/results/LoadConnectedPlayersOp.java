/*
 * A players request that passes type, a fixed false and forceReload to the service's c method.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class LoadConnectedPlayersOp extends PlayersResultBase {
	
	boolean forceReload;
	int type;

	@Override
	protected void a(c_2 service)
	{
		service.c(this, type, false, forceReload);
	}
}
