/*
 * Shared HTTP helpers for the resolvers. createGet builds an Apache HttpGet that carries the URI
 * and an optional User-Agent. fetch replays that request's URI and headers over HttpURLConnection
 * and reads the whole body with readAll. The Apache request only holds the URI and headers and is
 * never executed.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpGet;

class HttpHelper {
	private static final String TAG = "HttpHelper";

	static String userAgent() {
		return System.getProperty("http.agent", "Mozilla/5.0 (Linux; Android)");
	}

	static HttpGet createGet(Uri uri, RequestConfig config) {
		HttpGet req = new HttpGet(uri.toString());
		if (config.userAgent != null) {
			req.setHeader("User-Agent", config.userAgent);
		}
		return req;
	}

	/** Runs the request and returns the body as UTF-8 text, or "" when it fails. */
	static String fetch(HttpGet req) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(req.getURI().toString()).openConnection();
			for (Header header : req.getAllHeaders()) {
				connection.addRequestProperty(header.getName(), header.getValue());
			}
			InputStream in = connection.getInputStream();
			try {
				// Decoded as UTF-8, whatever charset the server declares.
				return new String(readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "fetch failed: " + req.getURI(), e);
			// Because failure gives "", callers cannot tell it apart from an empty body.
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		// read returns -1 only at end of stream, so a 20000-byte body needs at least three reads
		// of up to 8192 bytes each.
		while ((n = in.read(buffer)) >= 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
