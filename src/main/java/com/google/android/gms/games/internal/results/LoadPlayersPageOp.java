package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Calls the service's c with type and the flags fixed at true then false.
 */
class LoadPlayersPageOp extends PlayersResultBase {
	
	int type;

	@Override
	protected void a(c_2 service)
	{
		service.c(this, type, true, false);
	}
}
