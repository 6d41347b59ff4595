package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Hands the playerIds array, exactly as stored, to the service's two-argument a; this class does
 * no checks on it.
 */
class LoadPlayersByIdsOp extends PlayersResultBase {
	
	String[] playerIds;

	@Override
	protected void a(c_2 service)
	{
		service.a(this, playerIds);
	}
}
