/*
 * A request with no parameters that passes only itself to the service's one-argument c; its result
 * carries just a status.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class LoadPlayedWithAllOp extends SimpleResultBase {

	@Override
	protected void a(c_2 service)
	{
		service.c(this);
	}

	protected LoadPlayedWithAllOp()
	{
	}
}
