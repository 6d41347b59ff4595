/*
 * Implements ae by returning the Status stored in its package-private status field.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.ae;

class EmptyResult implements ae {
	
	Status status;

	@Override
	public Status ao_() {
		return status;
	}
}
