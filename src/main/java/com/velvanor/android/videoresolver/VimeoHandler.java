/*
 * Recognizes Vimeo URLs whose whole path is a numeric id, optionally under "/m/", and turns a
 * preference bundle into VimeoOptions. Asynchronous resolution builds a new VimeoResolver for each
 * call. The synchronous resolve goes through BlockingCalls with this handler, the uri and the
 * options.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvanor.android.sync.BlockingCalls;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VimeoHandler implements Requester, Handler, Resolvable {

	private static final String CONFIG_URL_FORMAT = "http://player.vimeo.com/v2/video/%s/config";

	/**
	 * possible values: "sd", "hd", "mobile"
	 */
	public static final String QUALITY_KEY = "vimeo.videoQuality";
	public static final String PREFERRED_QUALITY_KEY = "vimeo.preferredQuality";
	
	/**
	 * \A and \z anchor the whole path, so "/12345" and "/m/12345" match but "/12345/" or
	 * "/channels/x/12345" do not.
	 */
	private static final Pattern VIDEO_PATTERN = Pattern.compile("\\A/(?:m/)?(\\d+)\\z");
	
	public VimeoHandler() {
	}

	@Override
	public String getName() {
		return "vimeo";
	}

	@Override
	public boolean matches(Uri uri) {
		String scheme = uri.getScheme();
		if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
			return false;
		}
		String host = uri.getHost();
		// Accepts the bare domain and any of its subdomains.
		if (host == null || (!host.equals("vimeo.com") && !host.endsWith(".vimeo.com"))) {
			return false;
		}
		
		if (getVideoId(uri) == null) return false;
		
		return true;
	}
	
	@Override
	public String getVideoId(Uri uri) {
		String videoId = null;
		String path = uri.getPath();
		if (path != null) {
			Matcher matcher = VIDEO_PATTERN.matcher(path);
			if (matcher.find()) {
				videoId = matcher.group(1);
			}
		}
		return videoId;
	}

	@Override
	public RequestOptions getOptions(Bundle extra) {
		VimeoOptions options = new VimeoOptions();
		// The array form wins over the CSV form; "hd,sd" becomes {"hd","sd"}, and an empty result
		// leaves preferredQualities null so the resolver's default order applies.
		String[] qualities = extra.getStringArray(PREFERRED_QUALITY_KEY);
		if (qualities == null) {
			String csv = extra.getString(PREFERRED_QUALITY_KEY);
			if (csv != null) {
				qualities = TextUtils.split(csv, ",");
			}
		}
		if (qualities != null && qualities.length > 0) {
			options.preferredQualities = qualities;
		}
		return options;
	}

	@Override
	public Response resolve(Uri uri, RequestOptions options) {
		return BlockingCalls.blockingGet(this, uri, options);
	}

	@Override
	public Operation resolveAsync(Uri uri, RequestOptions opts, Callback callback) {
		// Null options are accepted; the resolver's constructor replaces them with defaults.
		return new VimeoResolver(this, uri, (VimeoOptions) opts).resolveAsync(callback);
	}
}
