/*
 * Packs a format and a URL into a new Bundle under the two DailymotionHandler keys; each build
 * returns a fresh Bundle.
 */
package com.velvanor.android.videoresolver;

import android.os.Bundle;

class StreamBundle {
	private final String format;
	private final String url;

	StreamBundle(String format, String url) {
		this.format = format;
		this.url = url;
	}

	Bundle build() {
		Bundle bundle = new Bundle();
		bundle.putString(DailymotionHandler.FORMAT_KEY, format);
		bundle.putString(DailymotionHandler.FORMATS_KEY, url);
		return bundle;
	}
}
