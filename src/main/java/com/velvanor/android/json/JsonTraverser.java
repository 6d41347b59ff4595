/*
 * Lets code outside this package start a JsonNode walk, because the JsonNode constructor is
 * package-private; a null object gives a missing node.
 */
package com.velvanor.android.json;

import org.json.JSONObject;

public class JsonTraverser {
	public JsonNode wrap(JSONObject object) {
		return new JsonNode(object);
	}
}
