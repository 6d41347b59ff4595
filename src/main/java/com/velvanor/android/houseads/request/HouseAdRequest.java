package com.velvanor.android.houseads.request;

import android.content.Context;

/**
 * A request for one of the maker's own (house) ads. This app configures no house-ad source, so
 * there is never a request to make.
 */
public class HouseAdRequest {
	private HouseAdRequest() {
	}

	/**
	 * Returns null: no house-ad source is configured.
	 */
	public static HouseAdRequest newAdRequest(Context context, HouseAdType type) {
		return null;
	}
}
