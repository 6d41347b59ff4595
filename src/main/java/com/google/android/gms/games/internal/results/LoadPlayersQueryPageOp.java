package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Hands query and pageSize to the service's f method with the flags fixed at true, false.
 */
class LoadPlayersQueryPageOp extends PlayersResultBase {
	
	String query;
	int pageSize;

	@Override
	protected void a(c_2 service)
	{
		service.f(this, query, pageSize, true, false);
	}
}
