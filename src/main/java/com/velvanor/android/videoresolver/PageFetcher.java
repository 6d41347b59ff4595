/*
 * Holds one page URI and pairs it with a callback in a FetchJob, which the caller must start.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.webkit.ValueCallback;

class PageFetcher {
	private final Uri uri;

	PageFetcher(Uri uri) {
		this.uri = uri;
	}

	FetchJob fetch(ValueCallback<byte[]> callback) {
		return new FetchJob(uri, callback);
	}
}
