/*
 * A request that forwards accountName to the service's n method; PlayerResultBase builds the ad
 * result.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class LoadCurrentAccountOp extends PlayerResultBase {
	
	String accountName;

	@Override
	protected void a(c_2 service)
	{
		service.n(this, accountName);
	}

	protected LoadCurrentAccountOp()
	{
	}
}
