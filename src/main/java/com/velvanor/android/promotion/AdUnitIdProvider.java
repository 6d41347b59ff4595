/*
 * Package-private source of the ad unit id used by promotion code.
 */
package com.velvanor.android.promotion;

interface AdUnitIdProvider {
	String getAdUnitId();
}
