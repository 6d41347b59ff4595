/*
 * Resolves a page URI with options into a Response, returned directly.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;

public interface Resolvable {
	Response resolve(Uri uri, RequestOptions options);
}
