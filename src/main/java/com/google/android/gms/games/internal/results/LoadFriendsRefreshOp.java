/*
 * Calls the service's b with type and the flags fixed at true then false, so it reads no
 * forceReload.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class LoadFriendsRefreshOp extends PlayersResultBase {
	
	int type;

	@Override
	protected void a(c_2 service)
	{
		service.b(this, type, true, false);
	}
}
