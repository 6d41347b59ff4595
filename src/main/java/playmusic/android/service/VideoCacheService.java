/*
 * Started service that saves a video and its thumbnail for offline use, with one row per video ID
 * in the video cache provider. A start request first checks for an existing row, then inserts or
 * resets it. If the final file is already on disk it finishes at once; otherwise it resolves the
 * stream address asynchronously and hands the transfer to the system DownloadManager. The status
 * column steps 1, 2, 3 as work advances. Each start ID is stopped on its own finishing path, so
 * overlapping requests keep the service alive until the last one ends.
 */
package playmusic.android.service;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.app.resources.StringRes;
import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import playmusic.android.AppConfig;
import playmusic.android.entity.Video;
import playmusic.android.nicovideo.HandlerRegistry;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;
import playmusic.android.request.ThumbnailRequest;
import playmusic.android.util.VideoCacheHelper;
import common.network.RequestQueueFactory;

public class VideoCacheService extends Service {

	public static final String VIDEO_EXTRA = "video";

	public static final String VIDEO_ID_EXTRA = "videoId";

	public static final String QUALITY_EXTRA = "quality";

	/**
	 * Log tag shared by every callback below.
	 */
	final static String TAG = VideoCacheService.class.getSimpleName();

	/**
	 * Built in onCreate and torn down in onDestroy; it carries only the thumbnail fetches.
	 */
	RequestQueue requestQueue;

	/**
	 * Created when the service is constructed and passed to VideoCacheHelper when a cached file is
	 * found.
	 */
	private Handler handler = new Handler();

	/**
	 * Sets no QUALITY_EXTRA, so requests built here are stored with quality 0.
	 */
	public static Intent createIntent(Context context, Video video) {
		Intent intent = new Intent(context, VideoCacheService.class);
		intent.setAction("playmusic.action.ADD_DOWNLOAD_VIDEO");
		intent.putExtra(VIDEO_EXTRA, video);
		return intent;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	@Override
	public void onCreate() {
		Log.d(TAG, "onCreate");
		super.onCreate();

		requestQueue = RequestQueueFactory.newRequestQueue(getApplicationContext(), AppConfig.REQUEST_CACHE_SIZE);

	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
		// The filter accepts every request, so all pending thumbnail fetches are cancelled before
		// the queue stops and their listeners are not run.
		requestQueue.cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
		requestQueue.stop();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent.getAction();
		Log.d(TAG, "onHandleIntent: action=" + action);

		if ("playmusic.action.ADD_DOWNLOAD_VIDEO".equals(action)) {
			handleAddDownloadVideo(intent, startId);
		}
		// Any other action is ignored and leaves this start ID unstopped.
		return START_NOT_STICKY;
	}

	/**
	 * ダウンロード追加リクエストを処理する
	 */
	private void handleAddDownloadVideo(Intent intent, int startId) {
		Video video = intent.<Video>getParcelableExtra(VIDEO_EXTRA);
		if (video == null) {
			Log.w(TAG, "handleAddDownloadVideo: empty video");
			stopSelf(startId);
		} else {
			final String videoId = video.videoId;
			Log.d(TAG, "handleAddDownloadVideo: videoId=" + video.videoId);

			// Falls back to 0 when the caller gave no quality.
			final int quality = intent.getIntExtra(QUALITY_EXTRA, 0);

			//既にdownloadリストに登録済み、または、ダウンロードリクエスト登録済みを確認する
			String[] selectionArgs = new String[]{videoId};
			Cursor cursor = getContentResolver().query(
					VideoCacheContentProvider.getContentUri(this, VideoCacheTable.CONTENT_URI),
					null,
					"video_id = ?",
					selectionArgs,
					null);
			// Stays -1 when no row exists; the cacheId > 0 check further down then chooses insert
			// over update.
			long cacheId = -1;
			try {
				if (cursor.moveToFirst()) { //キャッシュ済み

					cacheId = cursor.getLong(cursor.getColumnIndex("_id"));
					int status =
							cursor.getInt(cursor.getColumnIndex("status"));
					// 失敗(400以上)の場合は次の処理で失敗情報をクリアしてリトライ
					if (status < 400) {
						if (status == 4) { // ダウンロード済み
							String destination = cursor.getString(cursor.getColumnIndex(
									"destination_uri"));
							File file = null;
							if (!TextUtils.isEmpty(destination)) {
								Uri destinationUri = Uri.parse(destination);
								if (destinationUri != null) {
									file = new File(destinationUri.getPath());
								}
							}
							// If status is 4 but the file is gone or destination_uri is empty, the
							// code falls through and registers the download again.
							if (file != null && file.exists()) {
								Toast.makeText(getApplicationContext(),
										StringRes.video_cache_already_saved,
										Toast.LENGTH_SHORT).show();
								stopSelf(startId);
								return;
							}
						} else { // 未だダウンロード中
							Toast.makeText(getApplicationContext(),
									StringRes.saving_video_cache_in_progress,
									Toast.LENGTH_SHORT).show();
							stopSelf(startId);
							return;
						}
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			ContentValues values = new ContentValues();
			values.put("title", video.title);
			values.put("author_name", video.authorName);
			values.put("video_duration", video.duration);
			values.put("thumbnail_uri", video.thumbnailUri);
			// Times are stored in whole seconds, so 12345678 ms is written as 12345.
			values.put("updated", System.currentTimeMillis() / 1000);
			values.put("quality", quality);
			// Every insert or reset starts at status 1 and clears any earlier failure code.
			values.put("status", 1);

			Uri dataUri;
			if (cacheId > 0) {
				dataUri = ContentUris.withAppendedId(VideoCacheContentProvider.getContentUri(this,
						VideoCacheTable.CONTENT_URI), cacheId);
				Log.d(TAG, "updating into video_caches. dataUri=" + dataUri + ", values=" + values.toString());
				getContentResolver().update(dataUri, values, null, null);
				Log.d(TAG, "update successfully. dataUri=" + dataUri);
			} else {
				// created and video_id are set only on insert, so an existing row keeps its
				// original creation time.
				values.put("created",
						System.currentTimeMillis() / 1000);
				values.put("video_id", videoId);
				Log.d(TAG, "inserting into video_caches. values=" + values.toString());
				dataUri = getContentResolver().insert(VideoCacheContentProvider.getContentUri(this,
						VideoCacheTable.CONTENT_URI), values);
				Log.d(TAG, "insert successfully. dataUri=" + dataUri);
			}

			// 初回（ファイルが無い場合のみダウンロード開始）
			Uri cacheUri = VideoCacheHelper.createCacheUri(getApplicationContext(), video);
			// The final cache path is checked, not the temporary one, so a finished file from an
			// earlier run completes at once without a network request.
			File cacheFile = new File(cacheUri.getPath());
			if (cacheFile.exists()) {
				Log.d(TAG, "handleAddDownloadVideo: cache file found. cacheFile=" + cacheFile);
				// dataUri ends in the row ID from either branch above, and that ID is passed on as
				// the cache download ID.
				long cacheDownloadId = ContentUris.parseId(dataUri);
				VideoCacheHelper.handleCacheComplete(getApplicationContext(), handler, cacheUri.toString(),
						cacheDownloadId, 0L);
				stopSelf(startId);
			} else {
				VideoSource videoSource = HandlerRegistry.getInstance().getSource(video.videoId);
				Log.d(TAG, "handleAddDownloadVideo: handler=" + videoSource);
				if (videoSource != null) {
					Uri movieInfoUri = videoSource.buildUri(video.videoId);
					Log.d(TAG, "starting video for " + movieInfoUri.toString());
					// Completes later on the callback. This start ID is then stopped by the
					// thumbnail success or error listener, not here.
					videoSource.resolveAsync(movieInfoUri,
							null,
							createDownloadListener(dataUri, video, startId))
							.start();

					Toast.makeText(getApplicationContext(),
							StringRes.saving_video_cache,
							Toast.LENGTH_SHORT).show();
				} else {
					Log.w(TAG, "Failed to create handler for videoId:" + video.videoId);
					stopSelf(startId);
				}

			}
		}
	}

	/**
	 * Called once the stream address has been resolved. It either queues the download or marks the
	 * row as failed, and in both cases it still fetches the thumbnail, whose listeners end the
	 * start request.
	 */
	private Callback createDownloadListener(final Uri uri,
										 final Video video,
										 final int startId) {

		return new Callback() {
			@Override
			public void onResult(Response response) {
				Uri movieUri = response.getMovieUri();
				if (movieUri != null) {
					startDownload(movieUri, response.getHeaders());
				} else {
					Log.d(TAG, "onReceiveResult: cannot find movieUri. errorId="
							+ response.getErrorId()
							+ ", errorMessage="
							+ response.getErrorMessage());
					markFailed();
				}

				// Sent even when resolving failed, because this request is the only path that
				// stops the service for this start ID.
				ThumbnailRequest request = new ThumbnailRequest(
						Request.Method.GET,
						video.thumbnailUri,
						createThumbnailListener(uri, video.videoId, startId),
						createErrorListener(uri, startId)
				);
				requestQueue.add(request);

			}

			private void markFailed() {
				ContentValues values = new ContentValues();
				values.put("updated",
						System.currentTimeMillis() / 1000);
				// Failure uses a code of 400 or more, so a later add request for the same video
				// retries it.
				values.put("status",
						401);

				Log.d(TAG, "updating video_caches. uri=" + uri.toString() + ", values=" + values.toString());
				getContentResolver().update(uri, values, null, null);
			}

			// The annotation lets the newer notification call compile; the SDK check below decides
			// which call runs.
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			private void startDownload(Uri movieUri,
									   Bundle headers) {
				Uri destinationUri = VideoCacheHelper.createCacheUri(VideoCacheService.this,
						video);
				// The download goes to a temporary path while destination_uri records the final
				// path, the one the existence checks in handleAddDownloadVideo test.
				Uri destinationTempUri = VideoCacheHelper.createCacheTempUri(VideoCacheService.this,
						video);

				ContentValues values = new ContentValues();
				values.put("updated",
						System.currentTimeMillis() / 1000);
				values.put("source_uri",
						movieUri.toString());
				values.put("destination_uri",
						destinationUri.toString());
				values.put("status",
						2);

				Log.d(TAG, "updating video_caches. uri=" + uri.toString() + ", values=" + values.toString());
				// Status 2 is written before enqueueing, so the row already holds the source and
				// destination even if enqueue throws.
				getContentResolver().update(uri, values, null, null);

				DownloadManager.Request request = new DownloadManager.Request(
						movieUri);
				request.setDestinationUri(destinationTempUri);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI);
				request.setTitle(video.videoId);
				// Cookie and User-Agent returned by the resolver are copied so the download
				// request carries the same session and client string; empty values are skipped.
				if (headers != null) {

					String cookie = headers.getString("Cookie");
					String userAgent = headers.getString("User-Agent");
					if (!TextUtils.isEmpty(cookie)) {
						Log.d(TAG, "Setting Cookie header to downloader request");
						request.addRequestHeader("Cookie", cookie);
					}
					if (!TextUtils.isEmpty(userAgent)) {
						Log.d(TAG, "Setting User-Agent header to downloader request:" + userAgent);
						request.addRequestHeader("User-Agent", userAgent);
					}
				}

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					request.setShowRunningNotification(true);
				} else {
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
				}

				request.setVisibleInDownloadsUi(true);
				DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
				long requestId = downloadManager
						.enqueue(request);
				Log.d(TAG, "request enqueue successfully. requestId="+requestId);
				// The same ContentValues object is reused, so it is cleared to avoid writing the
				// status 2 fields again.
				values.clear();
				values.put("updated",
						System.currentTimeMillis() / 1000);
				values.put("request_id",
						requestId);
				// request_id holds the DownloadManager ID, which is needed to match this row to
				// the finished download.
				values.put("status",
						3);
				Log.d(TAG, "updating video_caches. uri=" + uri.toString() + ", values=" + values.toString());
				getContentResolver().update(uri, values, null, null);
			}
		};
	}

	private ErrorListener createErrorListener(final Uri uri,
													final int startId) {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.w(TAG, "onErrorResponse:Failed to get video thumbnail", error);
				Log.d(TAG, "onErrorResponse: stopping service. startId=" + startId);
				stopSelf(startId);
			}
		};
	}

	/**
	 * fileName is the video ID, so each video keeps one thumbnail file that is overwritten on each
	 * retry.
	 */
	private Listener<byte[]> createThumbnailListener(final Uri uri,
															 final String fileName,
															 final int startId) {
		return new Listener<byte[]>() {
			@Override
			public void onResponse(byte[] response) {
				Log.d(TAG, "onResponse: response size=" + response.length);
				String thumbFileName = fileName + ".png";

				File thumbDir = new File(getFilesDir(),
						"thumbnail");
				if (!thumbDir.exists()) {
					thumbDir.mkdirs();
				}

				File file = new File(thumbDir, thumbFileName);
				try {
					save(file, response);

					Uri fileUri = Uri.fromFile(file);
					Log.d(TAG, "onResponse: thumbnail_uri=" + fileUri);
					ContentValues values = new ContentValues();
					values.put("thumbnail_uri", fileUri.toString());
					// Replaces the remote thumbnail address stored at insert time with the local
					// file URI; on failure the remote address stays.
					getContentResolver().update(uri , values, null, null);
				} catch (IOException e) {
					Log.w(TAG, "Failed to save thumbnail", e);
					if (file.exists()) {
						// Removes a partly written file so a broken image is never left under the
						// thumbnail name.
						file.delete();
					}
				}

				Log.d(TAG, "onResponse: stopping service. startId=" + startId);
				// Runs on success and on a save error alike, ending the start request that queued
				// this fetch.
				stopSelf(startId);
			}

			private void save(File file, byte[] thumbForSave) throws IOException {
				Log.d(TAG, "save:saving thumbnail to " + file);
				if (!file.exists()) {
					file.createNewFile();
				}

				// FileOutputStream truncates an existing file, so an older thumbnail is fully
				// replaced rather than partly overwritten.
				OutputStream os = new FileOutputStream(file);
				try {
					os.write(thumbForSave);
				} finally {
					if (os != null) {
						os.close();
					}
				}
			}
		};
	}

}
