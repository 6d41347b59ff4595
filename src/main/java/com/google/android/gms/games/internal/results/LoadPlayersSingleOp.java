package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Sends size as the int argument of the service's e method, followed by true and false.
 */
class LoadPlayersSingleOp extends PlayersResultBase {
	
	int size;

	@Override
	protected void a(c_2 service)
	{
		service.e(this, size, true, false);
	}
}
