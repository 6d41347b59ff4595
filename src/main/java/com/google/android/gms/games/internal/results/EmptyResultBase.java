/*
 * An abstract e<ae> base; its private constructor can be called only from classes nested inside
 * it.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.ae;
import com.google.android.gms.games.e;

abstract class EmptyResultBase extends e<ae> {

	private EmptyResultBase() {
	}
}
