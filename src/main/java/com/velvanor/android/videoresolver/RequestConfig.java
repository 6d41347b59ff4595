/*
 * Per-request settings; a null user agent sends no User-Agent header.
 */
package com.velvanor.android.videoresolver;

class RequestConfig {
	String userAgent;

	RequestConfig(String userAgent) {
		this.userAgent = userAgent;
	}
}
