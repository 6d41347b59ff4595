/*
 * Request options that carry a list of preferred qualities.
 */
package com.velvanor.android.videoresolver;

class VimeoOptions implements RequestOptions {
	public String[] preferredQualities;
}
