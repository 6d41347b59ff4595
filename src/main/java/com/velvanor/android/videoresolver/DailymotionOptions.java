/*
 * Ordered quality names to try; null means use the defaults.
 */
package com.velvanor.android.videoresolver;

class DailymotionOptions implements RequestOptions {
	public String[] preferredFormats;
}
