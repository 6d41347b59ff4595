/*
 * Recognizes Dailymotion video URLs, takes the video id from a "/video/<id>" path and builds
 * options from a preference bundle. It hands resolution to DailymotionResolver, either directly or
 * wrapped as task work in an operation. The patterns, quality names and stream table declared here
 * are also read by the resolver: INFO_PATTERN finds the embedded info object, and STREAM_FORMATS
 * maps that object's URL fields to quality names.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvanor.android.task.CancelCheck;
import com.velvanor.android.task.TaskOperationFactory;
import com.velvanor.android.task.TaskWork;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DailymotionHandler implements Requester, Handler, Resolvable {

	public static String TAG = "DailymotionHandler";
	
	public static final String FORMAT_EXTRA = "dailymotion.format";
	public static final String AVAILABLE_FORMATS_EXTRA = "dailymotion.availableFormats";

	/**
	 * Captures everything after "/video/", including any further slashes, so "/video/x7abc" gives
	 * "x7abc".
	 */
	private static final Pattern PATH_PATTERN = Pattern.compile("^/video/(.+)");
	/**
	 * MULTILINE lets $ match at each line end, so the lazy group runs from "{" to the first "}"
	 * that ends a line with a comma; "." stops at newlines, so the object must sit on one line.
	 */
	static final Pattern INFO_PATTERN = Pattern.compile("var info = (\\{.*?\\}),$", Pattern.MULTILINE);
	
	public static final String FORMAT_KEY = "format";
	public static final String FORMATS_KEY = "formats";
	public static final String QUALITY_LD = "ld";
	public static final String QUALITY_STANDARD = "standard";
	public static final String QUALITY_HQ = "hq";
	public static final String QUALITY_HD = "hd";
	public static final String QUALITY_HD1080 = "hd1080";
	
	/**
	 * Order tried when no preference is given; hd and hd1080 are never picked by default, though
	 * they still appear among the available formats.
	 */
	static String[] DEFAULT_FORMATS = new String[] { QUALITY_STANDARD, QUALITY_LD, QUALITY_HQ};

	/**
	 * Each entry pairs a URL field of the info object with the quality name it is reported under.
	 */
	static List<StreamSpec> STREAM_FORMATS = Arrays.asList(
			new StreamSpec("stream_h264_ld_url", QUALITY_LD),
			new StreamSpec("stream_h264_url", QUALITY_STANDARD),
			new StreamSpec("stream_h264_hq_url", QUALITY_HQ),
			new StreamSpec("stream_h264_hd_url", QUALITY_HD),
			new StreamSpec("stream_h264_hd1080_url", QUALITY_HD1080)
	);
	
	/**
	 * getOptions reads this key either as a string array or as a comma-separated string.
	 */
	public static final String PREF_FORMATS_KEY = "dailymotion_pref_fmts";

	public DailymotionHandler() {
	}

	@Override
	public String getName() {
		return "dailymotion";
	}

	@Override
	public boolean matches(Uri uri) {
		String scheme = uri.getScheme();
		// Only http and https are accepted; a null scheme is rejected before equals is called.
		if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
			return false;
		}
		String host = uri.getHost();
		// The leading dot requires a subdomain, so a bare "dailymotion.com" host is rejected.
		if (host == null || !host.endsWith(".dailymotion.com")) {
			return false;
		}
		if (extractVideoId(uri) == null) {
			return false;
		}

		return true;
	}
	
	@Override
	public String getVideoId(Uri uri) {
		return extractVideoId(uri);
	}
	
	String extractVideoId(Uri uri) {
		String videoId = null;
		
		String path = uri.getPath();
		if (path != null) {
			Matcher matcher = PATH_PATTERN.matcher(path);

			if (matcher.find()) {
				videoId = matcher.group(1);
			}	
		}
		return videoId;
	}
	
	@Override
	public RequestOptions getOptions(Bundle extra) {
		// Null extras are treated as empty, so the resolver falls back to DEFAULT_FORMATS.
		if (extra == null) extra = new Bundle();

		DailymotionOptions options = new DailymotionOptions();
		// The array form wins over the CSV form; "hd,hq" splits into {"hd","hq"}, and a
		// zero-length result leaves preferredFormats null.
		String[] formats = extra.getStringArray(PREF_FORMATS_KEY);
		if (formats == null) {
			String csv = extra.getString(PREF_FORMATS_KEY);
			if (csv != null) {
				formats = TextUtils.split(csv, ",");
			}
		}
		if (formats != null && formats.length > 0) {
			options.preferredFormats = formats;
		}		
		
		return options;
	}
	
	@Override
	public Response resolve(Uri uri, RequestOptions options) {
		// The cast fails for other RequestOptions types; null options pass through and the
		// resolver replaces them.
		return new DailymotionResolver(this, this).resolve(uri, (DailymotionOptions)options);
	}
	
	@Override
	public Operation resolveAsync(final Uri uri, final RequestOptions options,
			Callback callback) {
		final DailymotionResolver resolver = new DailymotionResolver(this, this);
		
		return TaskOperationFactory.newOperation(new TaskWork() {	
			@Override
			public Response execute(CancelCheck cancelCheck) {
				// The task's cancel check is installed before resolving, so the resolver can stop
				// once the page fetch returns.
				resolver.setCancelCheck(cancelCheck);
				return resolver.resolve(uri, (DailymotionOptions) options);
			}
			
		}, callback);
	}

}
