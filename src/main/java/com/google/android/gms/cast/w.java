package com.google.android.gms.cast;

import org.json.JSONObject;

public interface w extends com.google.android.gms.common.api.v {
	/**
	 * Returns the JSON data attached to this result.
	 */
	JSONObject b();
}
