/*
 * A players request that passes type, a fixed false and forceReload to the service's b method.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class LoadFriendsOp extends PlayersResultBase {
	
	boolean forceReload;
	int type;

	@Override
	protected void a(c_2 service)
	{
		service.b(this, type, false, forceReload);
	}
}
