package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Calls the service's a with the fixed string "played_with", then query and pageSize, then the
 * flags true and false.
 */
class LoadPlayedWithNamedPageOp extends PlayersResultBase {
	
	String query;
	int pageSize;

	@Override
	protected void a(c_2 service)
	{
		service.a(this, "played_with", query, pageSize, true, false);
	}
}
