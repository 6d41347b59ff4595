/*
 * Request options that carry one preferred format and a list of them.
 */
package com.velvanor.android.videoresolver;

class YoutubeOptions implements RequestOptions {
	public String preferredFormat;
	public String[] preferredFormats;
}
