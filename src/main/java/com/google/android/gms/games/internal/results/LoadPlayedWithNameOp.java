/*
 * Has the same shape as the count op, but forwards name and pageSize to the service's d method.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class LoadPlayedWithNameOp extends PlayedWithResultBase {
	
	String name;
	int pageSize;

	@Override
	protected void a(c_2 service)
	{
		service.d(this, name, pageSize);
	}

	protected LoadPlayedWithNameOp()
	{
	}
}
