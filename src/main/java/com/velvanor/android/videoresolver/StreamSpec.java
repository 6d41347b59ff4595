/*
 * Immutable pair of a key and a format name.
 */
package com.velvanor.android.videoresolver;

class StreamSpec {
	final String key;
	final String format;

	StreamSpec(String key, String format) {
		this.key = key;
		this.format = format;
	}
}
