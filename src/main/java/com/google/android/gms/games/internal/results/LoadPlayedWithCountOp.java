/*
 * Passes query and pageSize to the service's three-argument c method; PlayedWithResultBase
 * supplies the status-only af result.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class LoadPlayedWithCountOp extends PlayedWithResultBase {
	
	String query;
	int pageSize;

	@Override
	protected void a(c_2 service)
	{
		service.c(this, query, pageSize);
	}

	protected LoadPlayedWithCountOp()
	{
	}
}
