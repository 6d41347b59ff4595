/*
 * Kinds of house ad a HouseAdRequest can be asked for.
 */
package com.velvanor.android.houseads.request;

public enum HouseAdType {
	Middleflip
}
