/*
 * Turns a watch URL into stream descriptions in three steps: take its v parameter, download the
 * video info from the configured host, then split the stream map into one VideoFormat per entry.
 * parseQuery decodes every query string involved, fetch does the one blocking download, and
 * extension maps each entry's MIME type to a file extension. Failures before the stream map is
 * read are raised as ExtractionException.
 */
package com.velvanor.android.videoresolver.youtube;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playmusic.android.AppConfig;

/**
 * Reads the streams of a YouTube video from its video info ({@code /get_video_info?video_id=ID}): a query string
 * with {@code title} and {@code url_encoded_fmt_stream_map}, a comma list of query strings
 * ({@code itag}, {@code url}, {@code type}).
 */
public class VideoInfoExtractor {

	public List<VideoFormat> extractFormats(String watchUrl) throws ExtractionException {
		String videoId = parseQuery(watchUrl.substring(watchUrl.indexOf('?') + 1)).get("v");
		if (videoId == null || videoId.length() == 0) {
			throw new ExtractionException("no video id in " + watchUrl);
		}
		Map<String, String> info;
		try {
			info = parseQuery(fetch(AppConfig.YOUTUBE_HOST + "/get_video_info?video_id="
					+ URLEncoder.encode(videoId, "UTF-8")));
		} catch (IOException e) {
			// Network failures, and responses with status 400 or above, surface from
			// getInputStream as IOException.
			throw new ExtractionException("failed to get the video info", e);
		}
		if (!"ok".equals(info.get("status"))) {
			// A missing reason gives the message "null" through String.valueOf.
			throw new ExtractionException(String.valueOf(info.get("reason")));
		}
		String map = info.get("url_encoded_fmt_stream_map");
		if (map == null || map.length() == 0) {
			// Returns null, not an empty list, when the info has no stream map; an empty list
			// comes only when every entry is skipped.
			return null;
		}
		List<VideoFormat> formats = new ArrayList<VideoFormat>();
		for (String item : map.split(",")) {
			Map<String, String> stream = parseQuery(item);
			if (stream.get("itag") == null || stream.get("url") == null) {
				continue;
			}
			VideoFormat format = new VideoFormat();
			format.itag = Integer.parseInt(stream.get("itag"));
			format.url = stream.get("url");
			format.title = info.get("title");
			format.videoId = videoId;
			format.container = new VideoFormat.Container();
			format.container.extension = extension(stream.get("type"));
			formats.add(format);
		}
		return formats;
	}

	/** "video/mp4; codecs=..." gives "mp4"; "video/x-flv" gives "flv"; "video/3gpp" gives "3gp". */
	private static String extension(String type) {
		if (type == null) {
			return "mp4";
		}
		// A type with no '/' is kept whole, since indexOf gives -1 and substring starts at 0.
		String subtype = type.split(";")[0].trim();
		subtype = subtype.substring(subtype.indexOf('/') + 1);
		if (subtype.startsWith("x-")) {
			subtype = subtype.substring(2);
		}
		return "3gpp".equals(subtype) ? "3gp" : subtype;
	}

	private static Map<String, String> parseQuery(String query) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				// eq > 0 drops pairs that have no '=' or an empty name; for a repeated name, the
				// last value wins.
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported on the platform, so this is not reached in practice.
			throw new AssertionError(e);
		}
		return map;
	}

	private static String fetch(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// The connection is disconnected even when reading fails, and the IOException then
			// propagates to the caller.
			connection.disconnect();
		}
	}
}
