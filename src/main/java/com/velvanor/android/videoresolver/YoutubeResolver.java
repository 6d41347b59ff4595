/*
 * Runs as task work: VideoInfoExtractor lists the formats available for the URL, one is chosen by
 * itag, and a Response is built with file names from the title and container extension.
 * Preferences are copied from the options once, at construction. Every failure is returned as a
 * code-1 response.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.os.Bundle;

import com.velvanor.android.task.CancelCheck;
import com.velvanor.android.task.TaskWork;
import com.velvanor.android.videoresolver.youtube.ExtractionException;
import com.velvanor.android.videoresolver.youtube.VideoFormat;
import com.velvanor.android.videoresolver.youtube.VideoInfoExtractor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class YoutubeResolver implements TaskWork {
	
	private String[] preferredFormats;
	private String preferredFormat;
	
	private String videoId;

	private Uri uri;

	private YoutubeHandler handler;

	YoutubeResolver(YoutubeHandler handler, Uri uri, YoutubeOptions options) {
		this.handler = handler;
		this.uri = uri;
		applyOptions(options != null ? options: new YoutubeOptions());
	}
	
	private void applyOptions(YoutubeOptions options) {
		this.preferredFormats = options.preferredFormats;
		this.preferredFormat = options.preferredFormat;
	}
	
	@Override
	public Response execute(CancelCheck checker) {
		VideoInfoExtractor extractor = new VideoInfoExtractor();
		
		List<VideoFormat> list;
		try {
			list = extractor.extractFormats(uri.toString());
		} catch (ExtractionException e) {
			// Extraction errors become code-1 failures that include the exception's message.
			return fail(1, "Could not find video location" + e.getMessage());
		}
		
		if (list == null) {
			return fail(1, "Could not find video location");
		}
		VideoFormat format = pickFormat(list);
		
		if (format == null) {
			return fail(1, "Could not find suitable format video");
		}
		return buildResult(format);
	}

	private VideoFormat pickFormat(List<VideoFormat> list) {
		// When itags repeat, the format later in the list overwrites the earlier one.
		Map<String, VideoFormat> map = indexByItag(list);
		
		VideoFormat chosen = null;
		// The ordered list is tried first, then the single preferred itag; with {"38","22"} and
		// formats 18 and 22, "22" wins, and with only 18 and 43 nothing in the list matches, so
		// "18" is used.
		if (this.preferredFormats != null) {
			for (String fmt: this.preferredFormats) {
				chosen = map.get(fmt);
				if (chosen != null) break;
			}
		}
		if (chosen == null) {
			String fmt = getPreferredFormat();
			chosen = map.get(fmt);
		}
		// Null when neither the list nor the fallback itag is present.
		return chosen;
	}

	private Map<String, VideoFormat> indexByItag(List<VideoFormat> list) {
		Map<String, VideoFormat> map = new HashMap<String, VideoFormat>();
		for (VideoFormat e : list) {
			map.put(String.valueOf(e.itag), e);
		}
		return map;
	}

	private Response buildResult(VideoFormat format) {
		Uri uri = Uri.parse(format.url);
		String sfx = "." + format.container.extension;
		// A title "Clip" with extension "mp4" gives "Clip.mp4", and the id-based name gets the
		// same suffix.
		String file = format.title + sfx;
		String cfile = format.videoId + sfx;
		Bundle extra = new Bundle();
		// The chosen itag is stored as a string.
		extra.putString(YoutubeHandler.FORMAT_BUNDLE_KEY, String.valueOf(format.itag));

		return Response.create(handler, uri, file, cfile, extra);
	}

	private Response fail(int code, String message) {
		return Response.create(handler, code, message);
	}
	
	private String getPreferredFormat() {
		return preferredFormat == null ? "18": preferredFormat;
	}
}
