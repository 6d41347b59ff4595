package com.velvanor.android.json;

import org.json.JSONObject;

/** A step through a JSON object tree; a missing key gives a missing node instead of null. */
public class JsonNode {
	private final JSONObject object;

	JsonNode(JSONObject object) {
		this.object = object;
	}

	public JsonNode get(String key) {
		return new JsonNode(object == null ? null : object.optJSONObject(key));
	}

	public boolean isMissing() {
		return object == null;
	}

	/** The string value of the key, or null when it is absent. */
	public String getString(String key) {
		if (object == null || object.isNull(key)) {
			return null;
		}
		return object.optString(key, null);
	}
}
