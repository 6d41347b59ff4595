/*
 * Fetches the Dailymotion embed page for a video id, pulls out the one-line "var info" JSON
 * object, and picks a stream URL by walking a quality order. resolve stores the id and the format
 * preference in fields that formatOrder and parseStreams read later, so one instance serves one
 * resolution at a time. Failures are logged and returned as error responses: code 2 for a missing
 * id, code 1 otherwise. If the operation is cancelled once the fetch returns, resolve returns
 * null.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velvanor.android.json.JsonNode;
import com.velvanor.android.json.JsonTraverser;
import com.velvanor.android.task.CancelCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

import playmusic.android.AppConfig;

class DailymotionResolver {

	private CancelCheck cancelCheck;
	private String videoId;

	/**
	 * Used for id extraction and as the owner of every Response built here.
	 */
	private DailymotionHandler dailymotionHandler;
	private String[] formats;
	
	final DailymotionHandler handler;
	
	DailymotionResolver(DailymotionHandler handler, DailymotionHandler dailymotionHandler) {
		this.handler = handler;
		this.dailymotionHandler = dailymotionHandler;
	}


	void setCancelCheck(CancelCheck cancelCheck) {
		this.cancelCheck = cancelCheck;
	}

	private boolean isCancelled() {
		// With no check installed, as on the synchronous path, the work is never treated as
		// cancelled.
		return (cancelCheck == null) ? false: cancelCheck.isCancelled();
	}

	private Uri buildEmbedUri(String videoId) {
		// appendPath encodes the id as a single segment, so a "/" inside it is percent-encoded
		// rather than adding path levels.
		return Uri.parse(AppConfig.DAILYMOTION_HOST + "/embed/video/").buildUpon().appendPath(videoId).build();
	}

	Response resolve(Uri uri, DailymotionOptions options) {
		// Null options leave preferredFormats null, so formatOrder falls back to the defaults.
		if (options == null) options = new DailymotionOptions();
		String videoId = dailymotionHandler.extractVideoId(uri);
		if (videoId == null) {
			return fail(2, "missing videoId");
		}

		this.videoId = videoId;
		this.formats = options.preferredFormats;

		Uri embedUri = buildEmbedUri(videoId);

		RequestConfig config = new RequestConfig(HttpHelper.userAgent());
		// The default user agent is replaced by a fixed desktop browser string, and two Cookie
		// headers turning the family filter off go with the embed request.
		config.userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) AppleWebKit/534.16 (KHTML, like Gecko) Chrome/10.0.648.151 Safari/534.16";
		HttpGet req = HttpHelper.createGet(embedUri, config);
		req.addHeader("Cookie","family_filter=off");
		req.addHeader("Cookie","ff=off");
		
		String content = HttpHelper.fetch(req);
		// Cancellation is checked only after the blocking fetch returns.
		if (isCancelled()) return null;
		
		Matcher m = DailymotionHandler.INFO_PATTERN.matcher(content);
		if (m.find()) {
			return parseVarInfo(m.group(1));
		} else {
			return fail(1, "var-info not found");
		}
	}


	private Response parseVarInfo(String content) {
		try {
			// Any JSONException falls through to the code-1 failure below.
			JSONObject info = new JSONObject(TextUtils.isEmpty(content) ? "" : content);
			return parseStreams(info);
		} catch (JSONException e) {
		}
		return fail(1, "unable to parse/traverse the var-info");
	}
	
	private String[] formatOrder() {
		// A preference replaces the default list entirely; it is not merged with it.
		return formats != null ? formats: DailymotionHandler.DEFAULT_FORMATS;
	}
	
	private Response parseStreams(JSONObject info) {
		JsonNode info2 = new JsonTraverser().wrap(info);
		
		Map<String, Bundle> formatToBundleMap = new HashMap<String, Bundle>();
		// Only fields with non-empty values are added, keyed by quality name.
		for (StreamSpec spec : DailymotionHandler.STREAM_FORMATS) {
			String value = info2.getString(spec.key);
			if (!TextUtils.isEmpty(value)) {
				Bundle bundle = new StreamBundle(spec.format, value).build();
				formatToBundleMap.put(spec.format, bundle);
			}
		}
		
		Bundle bestFormat = null;
		// The first listed name with a stream wins; with the defaults and only ld and hd present,
		// "standard" misses and "ld" is chosen even though hd exists.
		for (String format : formatOrder()) {
			bestFormat = formatToBundleMap.get(format);
			if (bestFormat != null) break;
		}
		
		// Also reached when every preferred name is unknown to STREAM_FORMATS.
		if (bestFormat == null) {
			return fail(1, "unable to find the file url");
		}
		
		String bestUrl = bestFormat.getString(DailymotionHandler.FORMATS_KEY);
		String bestFormatName = bestFormat.getString(DailymotionHandler.FORMAT_KEY);
		assert(!TextUtils.isEmpty(bestUrl));
		assert(!TextUtils.isEmpty(bestFormatName));
		
		String title = info2.getString("title");
		String pretty = null;
		// The display name is set only when a title exists; the id-based name below is always
		// supplied.
		if (!TextUtils.isEmpty(title)) {
			pretty = title + ".mp4";
		}

		Bundle extra = new Bundle();
		extra.putString(DailymotionHandler.FORMAT_EXTRA, bestFormatName);
		// The available formats are listed in HashMap order, not quality order.
		extra.putParcelableArrayList(DailymotionHandler.AVAILABLE_FORMATS_EXTRA, new ArrayList<Bundle>(formatToBundleMap.values()));
		
		return Response.create(dailymotionHandler, Uri.parse(bestUrl), pretty, videoId + ".mp4", extra);
	}

	private Response fail(int code, String message) {
		Log.i(DailymotionHandler.TAG, String.format("find failed: %d %s", code, message));
		return Response.create(dailymotionHandler, code, message);
	}	
}
