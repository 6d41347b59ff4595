/*
 * A video page source: matches URIs, extracts ids, builds options and resolves asynchronously
 * through a callback.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.os.Bundle;

public interface Requester {
	String getName();

	boolean matches(Uri uri);

	String getVideoId(Uri uri);

	RequestOptions getOptions(Bundle extra);

	Operation resolveAsync(Uri uri, RequestOptions options, Callback callback);
}
