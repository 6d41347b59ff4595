/*
 * Does the download for PageFetcher. start spawns a named thread that runs get, then posts the
 * result to the main looper, where it is dropped once cancel has run. cancel may be called from
 * any thread: it sets the flag and disconnects the connection if one has been opened.
 */
package com.velvanor.android.videoresolver;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One HTTP GET on a background thread; the body (null on failure) is handed to the callback on the main thread. */
class FetchJob {
	private static final String TAG = "FetchJob";

	private final Uri uri;
	private final ValueCallback<byte[]> callback;
	/**
	 * Volatile so the main-thread check sees a flag set on another thread.
	 */
	private volatile boolean cancelled;
	private volatile HttpURLConnection connection;

	FetchJob(Uri uri, ValueCallback<byte[]> callback) {
		this.uri = uri;
		this.callback = callback;
	}

	void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final byte[] body = get();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (!cancelled) {
							callback.onReceiveValue(body);
						}
					}
				});
			}
		}, TAG).start();
	}

	void cancel() {
		cancelled = true;
		HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
	}

	private byte[] get() {
		try {
			// Stored in the field before reading so cancel can reach it; if cancel runs before
			// this line, the connection is still opened and the body still read, but the result is
			// dropped at delivery.
			connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
			InputStream in = connection.getInputStream();
			try {
				return HttpHelper.readAll(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "fetch failed: " + uri, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
