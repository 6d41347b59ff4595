/*
 * Resolves a Vimeo video by fetching its player config JSON and reading the h264 URL of the first
 * quality found. resolveAsync wraps resolve in an operation from CallbackOperationFactory. resolve
 * reports a missing id straight to the callback; otherwise it starts a PageFetcher job whose
 * completion parses the body and delivers the Response. While the job runs, the operation holds a
 * cancel check that cancels the job, and the fetch callback clears it before reporting. Code 2
 * marks a missing id and code 1 every parse or extraction failure.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.velvanor.android.json.JsonNode;
import com.velvanor.android.json.JsonTraverser;
import com.velvanor.android.sync.CallbackOperationFactory;
import com.velvanor.android.task.CancelCheck;
import com.velvanor.android.sync.PendingOperation;
import com.velvanor.android.sync.Runner;

import org.json.JSONException;
import org.json.JSONObject;

import playmusic.android.AppConfig;

class VimeoResolver {

	private String videoId;

	private Uri uri;

	private VimeoOptions options;

	final VimeoHandler handler;

	private VimeoResolver(VimeoHandler handler) {
		this.handler = handler;
	}
	
	VimeoResolver(VimeoHandler handler, Uri uri, VimeoOptions options) {
		this.handler = handler;
		this.uri = uri;
		this.options = options == null ? new VimeoOptions(): options;
	}
	
	private VimeoHandler getHandler() {
		return handler;
	}
	
	private Response fetchVideoId(Uri uri) {
		// Sets the videoId field as a side effect, which buildConfigUri and extractStreams read
		// later; returns null on success.
		videoId = handler.getVideoId(uri);
		if (TextUtils.isEmpty(videoId)) {
			return failure("missing videoId");
		}
		return null;
	}

	Operation resolveAsync(Callback callback) {
		return CallbackOperationFactory.create(callback, new Runner() {

			@Override
			public void run(PendingOperation operation) {
				resolve(operation);
			}
		});
	}

	void resolve(final PendingOperation operation) {
		final Response response = fetchVideoId(uri);
		if (response != null) {
			operation.getCallback().onResult(response);
			return;
		}
		// No fetch is started for an operation that has already finished.
		if (operation.isFinished()) return;

		Uri uri = buildConfigUri();
		final FetchJob job = new PageFetcher(uri).fetch(new ValueCallback<byte[]>() {

			@Override
			public void onReceiveValue(byte[] data) {
				// The check is cleared before the result is delivered, so the finished job is not
				// cancelled afterwards.
				operation.setCancelCheck(null);
				// A null body becomes "", which JSONObject rejects, giving the code-1 parse error;
				// bytes are decoded with the platform default charset.
				String body = (data == null) ? "" : new String(data);
				operation.getCallback().onResult(parseJson(body));
			}
		});
		// Installed before job.start, so the check is in place for the whole time the job runs.
		operation.setCancelCheck(new CancelCheck() {
			
			@Override
			public boolean isCancelled() {
				// Any call to this check cancels the fetch job and reports true.
				job.cancel();
				return true;
			}
		});
		job.start();
	}

	private Uri buildConfigUri() {
		// The id fills the %s in the path under the configured player host.
		return Uri.parse(String.format(AppConfig.VIMEO_PLAYER_HOST + "/v2/video/%s/config",
				videoId));
	}

	private Response parseJson(String content) {
		JSONObject json;
		try {
			json = new JSONObject(TextUtils.isEmpty(content) ? "" : content);
		} catch (JSONException e) {
			return error("unable to parse the content as a json");
		}
		return extractStreams(new JsonTraverser().wrap(json));
	}

	private Response extractStreams(JsonNode json2) {

		// The chained lookups are checked once, through isMissing on the final node.
		JsonNode files = json2.get("request").get("files").get("h264");
		if (files.isMissing()) return error("no h264 data found (path: \"request.files.h264\")");

		String url = null;
		String quality = null;

		String[] qualities = options.preferredQualities;
		// Default order when no preference was given.
		if (qualities == null) qualities = new String[] { "hd", "sd", "mobile" };
		
		for (String key : qualities) {
			// quality is assigned before the URL check, so after the loop it names the last key
			// tried; with {"hd","sd"} and only sd present it ends as "sd", and the empty-url check
			// below covers the case where nothing matched.
			quality = key;
			url = files.get(key).getString("url");
			if (!TextUtils.isEmpty(url)) break; // pick the first non empty
		}

		if (TextUtils.isEmpty(url)) return error("unable to extract url" );

		String videoTitle = json2.get("video").getString("title");
		String file;
		// The display name falls back to the video id when the title is empty.
		if (!TextUtils.isEmpty(videoTitle)) {
			file = videoTitle;
		} else {
			file = videoId;
		}
		
		Bundle extra = new Bundle();
		extra.putString(VimeoHandler.QUALITY_KEY, quality);
		
		return Response.create(getHandler(), Uri.parse(url), file + ".mp4", videoId + ".mp4", extra);
	}

	private Response error(String message) {
		return Response.create(getHandler(), 1, message);
	}

	private Response failure(String message) {
		return Response.create(getHandler(), 2, message);
	}
}
