package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.os.Bundle;

/**
 * The outcome of resolving a video page: the playable stream (with the headers to send along), or an error.
 */
public class Response {
	private final Requester source;
	private final Uri movieUri;
	private final String title;
	private final String fileName;
	private final Bundle headers;
	private final int errorId;
	private final String errorMessage;

	private Response(Requester source, Uri movieUri, String title, String fileName, Bundle headers,
			int errorId, String errorMessage) {
		this.source = source;
		this.movieUri = movieUri;
		this.title = title;
		this.fileName = fileName;
		this.headers = headers;
		this.errorId = errorId;
		this.errorMessage = errorMessage;
	}

	public static Response create(Requester source, Uri movieUri, String title, String fileName, Bundle extra) {
		return new Response(source, movieUri, title, fileName, extra, 0, null);
	}

	public static Response create(Requester source, int errorId, String message) {
		return new Response(source, null, null, null, null, errorId, message);
	}

	/** The stream URL; null on error. */
	public Uri getMovieUri() {
		return movieUri;
	}

	public int getErrorId() {
		return errorId;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/** The extras of the result; for NicoNico they hold the "Cookie" and "User-Agent" to send with the stream request. */
	public Bundle getHeaders() {
		return headers;
	}
}
