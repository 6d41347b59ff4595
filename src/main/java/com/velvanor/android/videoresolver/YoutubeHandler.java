/*
 * Recognizes YouTube URLs and finds the video id in a "/v/<id>" or "/embed/<id>" path, in a
 * "/watch?" or "/profile" fragment, or in the "v" query parameter. Options carry one preferred
 * itag and an ordered itag list, both read from the bundle. Asynchronous resolution runs a
 * YoutubeResolver as task work; the synchronous resolve goes through BlockingCalls.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvanor.android.sync.BlockingCalls;
import com.velvanor.android.task.TaskOperationFactory;

import java.util.List;

public class YoutubeHandler implements Requester, Handler, Resolvable {

	private final static String TAG = YoutubeHandler.class.getSimpleName();
	
	public static final String FORMAT_EXTRA_KEY = "youtube_fmt";
	public static final String FORMAT_BUNDLE_KEY = "youtube.format";

	/**
	 * A preference specification 
	 * (a comma-separated list or a list of itags to prefer from highest to lowest).  
	 * <p>
	 * This should be in a form like {@code 38,18,13,17}.
	 */
	public static final String PREF_FORMATS_KEY = "youtube_pref_fmts";
	
	@Override
	public String getVideoId(Uri uri) {
		return extractVideoId(uri);
	}

	@Override
	public Response resolve(Uri uri, RequestOptions requestOptions) {
		return BlockingCalls.blockingGet(this, uri, requestOptions);
	}

	@Override
	public String getName() {
		return "youtube";
	}

	@Override
	public boolean matches(Uri uri) {
		String scheme = uri.getScheme();
		String host = uri.getHost();
		return (
			("http".equals(scheme) || "https".equals(scheme)) &&
			host != null && uri.getHost().endsWith("youtube.com") && 
			extractVideoId(uri) != null
		);
	}

	public String extractVideoId(Uri uri) {
		List<String> pathSegments = uri.getPathSegments();
		// A path such as "/embed/abc123" yields "abc123" before the query is consulted.
		if (pathSegments.size() >= 2) {
			String first = pathSegments.get(0);
			if ("v".equals(first) || "embed".equals(first)) {
				return pathSegments.get(1);
			}
		}
		String fragment = uri.getFragment();
		// A fragment link such as "#/watch?v=abc" is reparsed so that the fragment's own v
		// parameter is read.
		if (fragment != null && (fragment.startsWith("/watch?") || fragment.startsWith("/profile"))) {
			uri = Uri.parse(fragment);
		}
		// Returns null when there is no v parameter.
		return uri.getQueryParameter("v");
	}
	
	@Override
	public RequestOptions getOptions(Bundle extra) {
		YoutubeOptions requestOptions = new YoutubeOptions();
		// The single preferred itag; null when absent, in which case the resolver uses "18".
		requestOptions.preferredFormat = extra.getString(FORMAT_EXTRA_KEY);
	
		// The array form wins over the CSV form; "38,18,13,17" splits into four itags, and an
		// empty result leaves the list null.
		String[] formats = extra.getStringArray(PREF_FORMATS_KEY);
		if (formats == null) {
			String csv = extra.getString(PREF_FORMATS_KEY);
			if (csv != null) {
				formats = TextUtils.split(csv, ",");
			}
		}
		if (formats != null && formats.length > 0) {
			requestOptions.preferredFormats = formats;
		}
		return requestOptions;
	}

	@Override
	public Operation resolveAsync(Uri uri, RequestOptions options, Callback callback) {
		
		// The resolver replaces null options with defaults.
		return TaskOperationFactory.newOperation(new YoutubeResolver(this, uri, (YoutubeOptions)options), callback);
	}
}
