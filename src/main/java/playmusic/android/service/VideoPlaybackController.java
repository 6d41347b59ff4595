/*
 * Drives video playback on the service's shared MediaPlayer and manages a play queue read from a
 * content provider. Each play request first resets state and then looks in the video cache. A
 * cached local file plays directly; otherwise the video's source resolves a remote URI, after an
 * optional info request through a Volley queue, and the player is prepared asynchronously.
 * onPrepared applies capabilities, size and any pending seek, then starts; onCompletion picks what
 * plays next from the repeat mode. Listeners set through the setters are called back with null in
 * place of the player, and playQueueCursor's position marks the current queue item.
 */
package playmusic.android.service;

import static playmusic.android.service.MediaPlayerService.LOG_TAG;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.app.resources.StringRes;
import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Response;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import common.network.RequestQueueFactory;
import playmusic.android.AppConfig;
import playmusic.android.app.PlayMusicApplication;
import playmusic.android.entity.Video;
import playmusic.android.media.MediaMetadata;
import playmusic.android.nicovideo.HandlerRegistry;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.provider.PlayQueueTable;
import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.ConfigUtil;
import playmusic.android.util.PlayHistoryUtil;
import playmusic.android.util.PlaylistManager;
import playmusic.android.util.VideoCacheDb;
import playmusic.android.util.VideoCacheHelper;

class VideoPlaybackController implements OnBufferingUpdateListener,
		OnCompletionListener, OnErrorListener, OnInfoListener,
		OnPreparedListener, OnVideoSizeChangedListener , Listener, ErrorListener, MediaPlayerInterface {

	/**
	 * Display target, which may be null; the last known video size is kept and applied once
	 * setDisplay supplies a holder.
	 */
	private SurfaceHolder surfaceHolder;
	/**
	 * Last nonzero size the player reported; zero after resetVideo until onPrepared or
	 * onVideoSizeChanged reports a real one.
	 */
	private int videoWidth;
	private int videoHeight;
	String currentPlaylistName;
	/**
	 * Milliseconds to seek to in onPrepared; prepareSource sets it, and only setDisplayWithReset
	 * passes a nonzero value.
	 */
	private int seekPosition;
	/**
	 * While false, the position, duration and buffer getters return 0 instead of querying a player
	 * that has not finished preparing.
	 */
	private boolean prepared;
	private boolean pausable;
	private boolean seekBackable;
	private boolean seekForwardable;
	private int bufferPercent;
	private int retryCount;
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnBufferingUpdateListener bufferingListener;
	private OnErrorListener errorListener;
	private PlayQueueListener playQueueListener;
	/**
	 * Owns the MediaPlayer this controller drives; every player call goes through
	 * service.mediaPlayer.
	 */
	final MediaPlayerService service;
	private RequestQueue requestQueue;

	Video currentVideo;
	/**
	 * Null when no queue is active; otherwise its position is the current queue item, and the
	 * queue count and position getters return -1 while it is null.
	 */
	Cursor playQueueCursor;

	public VideoPlaybackController(MediaPlayerService service) {
		this.service = service;
		requestQueue = RequestQueueFactory.newRequestQueue(service.getApplicationContext(), AppConfig.REQUEST_CACHE_SIZE);
	}

	@Override
	public void onResponse(Object item) {
		playVideo((Video) item);
	}

	@Override
	public boolean canPause() {
		return this.pausable;
	}

	@Override
	public boolean canSeekBackward() {
		return this.seekBackable;
	}

	@Override
	public boolean canSeekForward() {
		return this.seekForwardable;
	}

	@Override
	public int getBufferPercentage() {
		if (!this.prepared) {
			Log.d(LOG_TAG, "getBufferPercentage:not prepared");
			return 0;
		}
		return this.bufferPercent;
	}

	@Override
	public int getCurrentPosition() {
		if (!this.prepared) {
			Log.d(LOG_TAG, "getCurrentPosition:not prepared");
			return 0;
		}
		return this.service.mediaPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		if (!this.prepared) {
			Log.d(LOG_TAG, "getDuration:not prepared");
			return 0;
		}
		return this.service.mediaPlayer.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return this.service.mediaPlayer.isPlaying();
	}

	@Override
	public void pause() {
		if (this.service.mediaPlayer.isPlaying()) {
			this.service.mediaPlayer.pause();
		}
	}

	@Override
	public void seekTo(int msec) {
		this.service.mediaPlayer.seekTo(msec);
	}

	@Override
	public void start() {
		this.service.mediaPlayer.start();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d(LOG_TAG, "onPrepared");
		prepared = true;

		MediaMetadata metadata = MediaMetadata.fromPlayer(mp, false, false);
		// With metadata, an absent key counts as allowed, so only an explicit false disables a
		// control; without metadata all three are allowed.
		if (metadata != null) {
			// metadata keys 29, 30, 31: pause, seek backward and seek forward availability
			pausable = !metadata.has(29)
					|| metadata.getBoolean(29);
			seekBackable = !metadata.has(30)
					|| metadata
							.getBoolean(30);
			seekForwardable = !metadata
					.has(31)
					|| metadata.getBoolean(31);
			Log.d(LOG_TAG, "Set from Metadata: mCanPause=" + pausable
					+ ", mCanSeekBack=" + seekBackable + ", mCanSeekForward="
					+ seekForwardable);
		} else {
			seekForwardable = true;
			seekBackable = true;
			pausable = true;
			Log.d(LOG_TAG, "Set from Default: mCanPause=" + pausable
					+ ", mCanSeekBack=" + seekBackable + ", mCanSeekForward="
					+ seekForwardable);
		}

		setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());

		// A seekPosition of 0 means starting from the beginning, so no seek is issued in that
		// case.
		if (seekPosition > 0) {
			Log.d(LOG_TAG, "onPrepared: seeking to " + seekPosition);
			mp.seekTo(seekPosition);
		}
		this.service.updateNotification();

		Log.d(LOG_TAG, "onPrepared: starting mMediaPlayer");
		mp.start();

		// The external listener runs after start, so it sees a player that is already playing.
		if (preparedListener != null) {
			preparedListener.onPrepared(mp);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d(LOG_TAG, "onCompletion");

		// Passing false leaves foreground state but keeps the notification, before the next item
		// is chosen.
		this.service.stopForeground(false);

		if (completionListener != null) {
			completionListener.onCompletion(null);
		}

		// Example: in mode 0 with a five-item queue at position 4, moveQueue(1) fails and playback
		// stops, because the wrap-around in moveQueue applies only in mode 1.
		int mode = getRepeatMode();
		Log.d(LOG_TAG, "repeat mode=" + mode);

		if (mode == 0) {
			Log.d(LOG_TAG, "repeat off");
			if (playQueueCursor != null) {
				moveQueue(1);
			}
		} else if (playQueueCursor == null) {
			// Any nonzero mode without a queue loops the single video by seeking to 0 and starting
			// again.
			Log.d(LOG_TAG, "repeat single play");
			mp.seekTo(0);
			mp.start();
		} else if (mode == 2) {
			Log.d(LOG_TAG, "repeat once");
			// Mode 2 replays the same queue item through the full cache lookup rather than a plain
			// seek.
			playCurrentQueueItem();
		} else if (mode == 1) {
			Log.d(LOG_TAG, "repeat all");
			// Mode 1 advances, and moveQueue wraps to the first item when it passes the end.
			moveQueue(1);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Log.d(LOG_TAG, "onBufferingUpdate: percent=" + percent);
		// Stored so getBufferPercentage can answer once the player is prepared.
		this.bufferPercent = percent;
		if (this.bufferingListener != null) {
			bufferingListener.onBufferingUpdate(null, percent);
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.d(LOG_TAG, "onVideoSizeChanged: width=" + width + ", height="
				+ height);
		setVideoSize(width, height);
	}

	private void setVideoSize(int width, int height) {
		Log.d(LOG_TAG, "setVideoSize:width=" + width + ", height=" + height);
		// A zero width or height means no size is known yet; ignoring it keeps an earlier valid
		// size.
		if (width == 0 || height == 0) {
			return;
		}
		videoWidth = width;
		videoHeight = height;
		applyVideoSize();
	}

	private void applyVideoSize() {
		Log.d(LOG_TAG, "setFixedSize: width=" + videoWidth + ", height="
				+ videoHeight + ", mSurfaceHolder=" + surfaceHolder);
		// Needs both a nonzero size and a holder, so whichever arrives last, the size from the
		// player or the holder from setDisplay, triggers the apply.
		if (videoWidth != 0 && videoHeight != 0 && surfaceHolder != null) {
			surfaceHolder.setFixedSize(videoWidth, videoHeight);
		} else {
			Log.d(LOG_TAG, "setVideoSize: cannot call setFixedSize.");
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d(LOG_TAG, "onError: "
				+ MediaPlayerService.ERROR_MESSAGES.get(what, "unknown(" + what + ")")
				+ ", extra="
				+ MediaPlayerService.ERROR_MESSAGES.get(extra, "unknown(" + extra + ")"));
		if (errorListener != null) {
			errorListener.onError(null, what, extra);
		}
		// Returning true marks the error as handled, so the MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.d(LOG_TAG, "onInfo: "
				+ MediaPlayerService.INFO_MESSAGES.get(what, "unknown(" + what + ")")
				+ ", extra=" + extra);
		// The event is only logged; false reports it as not handled.
		return false;
	}

	@Override
	public void setDisplay(SurfaceHolder sh) {
		setDisplayWithReset(sh, false);
	}

	@Override
	public void setDisplayWithReset(SurfaceHolder sh, boolean doReset) {
		Log.d(LOG_TAG, "setDisplay:" + sh + ", reset=" + doReset);
		surfaceHolder = sh;
		this.service.mediaPlayer.setDisplay(surfaceHolder);
		applyVideoSize();
		if (surfaceHolder != null && this.service.mediaPlayer.isPlaying()
				&& doReset) {
			Log.d(LOG_TAG,
					"Resetting MediaPlayer for displaying video on the SurfaceView");
			prepareSource(currentVideo, currentUri, this.service.mediaPlayer.getCurrentPosition(),
					null);
		}
	}

	/**
	 * Set by prepareSource and cleared by resetVideo; setDisplayWithReset reads it to reload the
	 * same source.
	 */
	private Uri currentUri;

	@Override
	public void prepareAndPlay(Video video) {
		resetPlayer();

		// Index 1 of the cache result is the destination URI; a null URI means no usable cached
		// location.
		Uri uri = (Uri)(queryVideoCache(video.videoId)[1]);

		if (uri != null) {
			playVideoUri(video, uri);
		} else {
			playRemoteVideo(video);
		}
	}

	@Override
	public void playVideoById(String videoId) {
		resetPlayer();

		Object[] results = queryVideoCache(videoId);

		Video video = (Video)results[0];
		Uri uri = (Uri)results[1];

		if (video != null) {
			playVideoUri(video, uri);
		} else {
			requestVideoInfo(videoId);
		}
	}


	/**
	 * Three outcomes: a source that builds a request sends it through the queue; a source without
	 * a request plays by id alone; no source at all reports a server error.
	 */
	private void requestVideoInfo(String nicoVideoId) {
		VideoSource source = HandlerRegistry.getInstance().getSource(nicoVideoId);
		Request<?> request = (source != null) ? source.createRequest(nicoVideoId, this, this) : null;
		if (source != null && request == null) {
			// no info request for this source: its resolver needs only the id
			Video video = new Video();
			video.videoId = nicoVideoId;
			playRemoteVideo(video);
			return;
		}
		if (request == null) {
			Log.w(LOG_TAG, "requestVideoInfo: no info request for " + nicoVideoId);
			onError(this.service.mediaPlayer, MediaPlayerService.ERROR_SERVER_ERROR, 0);
			return;
		}

		// The reply arrives in onResponse or onErrorResponse, since this controller was passed to
		// the source as both listeners.
		requestQueue.add(request);
	}

	public void playVideo(Video video) {
		prepareAndPlay(video);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.w(LOG_TAG, "onErrorResponse: failed to get YouTubeVideo", error);
		// A failed info request surfaces to the error listener like any player error.
		onError(this.service.mediaPlayer, MediaPlayerService.ERROR_SERVER_ERROR, 0);
	}

	/**
	 * Returns a two-element array: [0] is the Video built from the first matching cache row and
	 * [1] its parsed destination URI. Both stay null when no row matches, and [1] is also null
	 * when the stored string is empty.
	 */
	private Object[] queryVideoCache(String videoId) {
		Object[] results = new Object[2];

		Video video = null;
		Uri uri = null;

		Uri cacheUri = VideoCacheContentProvider.getContentUri(this.service, VideoCacheTable.PATH);
		String where = "video_id = ?";
		String args[] = { videoId };

		Cursor cursor = this.service.getContentResolver().query(
				cacheUri,
				null,
				where,
				args,
				null);

		try {
			if (cursor.moveToFirst()) {
				int index = cursor
						.getColumnIndex("destination_uri");
				String uriString = cursor.getString(index);

				video = VideoCacheHelper.videoFromCursor(cursor);
				uri = (!TextUtils.isEmpty(uriString)) ? Uri.parse(uriString)
						: null;

			} else {
				Log.d(LOG_TAG,
						"findFromVideoCache: video_cache not found.");
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		results[0] = video;
		results[1] = uri;

		return results;
	}

	/**
	 * Checks the expected cache file first. It then needs a connected active network, a registered
	 * source and a signed-in state before starting the asynchronous resolve. Being offline or not
	 * signed in reports its own error code, while a missing source is only logged.
	 */
	private void playRemoteVideo(final Video video) {
		Uri destinationUri =
				VideoCacheHelper.createCacheUri(
						this.service.getApplicationContext(),
						video);

		File cacheFile = new File(destinationUri.getPath());
		if (cacheFile.exists()) {
			Log.d(LOG_TAG,
					"playRemoteVideo: cache file found. cacheFile=" + cacheFile);
			playVideoUri(video, destinationUri);
		} else {
			ConnectivityManager cm = (ConnectivityManager) this.service
					.getSystemService(MediaPlayerService.CONNECTIVITY_SERVICE);
			NetworkInfo activeInfo = cm.getActiveNetworkInfo();
			Log.d(LOG_TAG, "activeInfo=" + activeInfo);
			if (activeInfo != null && activeInfo.isConnected()) {
				VideoSource handler = HandlerRegistry.getInstance().getSource(
						video.videoId);

				Log.d(LOG_TAG, "playRemoteVideo: handler=" + handler);

				if (handler != null) {
					if (!handler.isSignedIn()) {
						onError(this.service.mediaPlayer,
								MediaPlayerService.ERROR_LOGIN_REQUIRED, 0);
					} else {
						// The resolve task is started at once, and its result reaches the callback
						// from createDownloadCallback.
						handler.resolveAsync(
								handler.buildUri(video.videoId),
								null, createDownloadCallback(video)).start();
					}
				} else {
					Log.w(LOG_TAG,
							"playRemoteVideo: handler is null");
				}
			} else {
				onError(this.service.mediaPlayer, MediaPlayerService.ERROR_OFFLINE, 0);
			}
		}
	}

	/**
	 * Example: a result with no movie URI and error id 403 maps to ERROR_LOGIN_REQUIRED, while any
	 * other id, such as 404, maps to ERROR_VIDEO_LOCATION_NOT_FOUND. The raw id goes out as extra
	 * and is also shown in a toast.
	 */
	private Callback createDownloadCallback(final Video video) {
		return new Callback() {
			@Override
			public void onResult(Response result) {
				Uri uri = result.getMovieUri();
				if (uri == null) {
					Log.d(LOG_TAG,
							"onReceiveResult: cannot find movieUri. errorId="
									+ result.getErrorId()
									+ ", errorMessage="
									+ result.getErrorMessage());
					int errorId = result.getErrorId();
					int err = (errorId == HttpURLConnection.HTTP_FORBIDDEN) ? MediaPlayerService.ERROR_LOGIN_REQUIRED
							: MediaPlayerService.ERROR_VIDEO_LOCATION_NOT_FOUND;

					onError(service.mediaPlayer, err, errorId);

					String message = service.getString(StringRes.error_find_video_file)
										+ ":" + result.getErrorId() + ":" + result.getErrorMessage();

					Toast.makeText(service.getApplicationContext(),
							message,
							Toast.LENGTH_SHORT).show();
				} else {
					playVideoWithUri(video, uri, result.getHeaders());
				}
			}
		};
	}

	final void playVideoWithUri(
			Video video,
			Uri uri,
			Bundle headers) {
		if (uri == null) {
			Toast.makeText(this.service.getApplicationContext(),
					StringRes.error_find_video_file,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// When the proxy setting is on, the resolved URI is wrapped in a proxy URI built from the
		// application, the video and the original URI; otherwise the URI plays as given.
		boolean useProxy =
				ConfigUtil.isProxyEnabled(this.service.getApplicationContext());
		Uri theUri = useProxy
				? VideoCacheHelper.createProxyUri(
						this.service.getApplicationContext(),
						getPlayerApp(),
						video,
						uri,
						true)
				: uri;
		startPlayback(video, theUri, headers);
	}

	private void playVideoUri(Video video, Uri uri) {
		// A URI whose file no longer exists falls through to remote playback, so a stale cache row
		// still plays.
		File cacheFile = (uri != null) ? new File(uri.getPath()) : null;
		if (cacheFile != null && cacheFile.exists()) {
			startPlayback(video, uri, null);
			// Local files count as fully buffered, so listeners get 100 at once.
			this.onBufferingUpdate(null, 100);
		} else {
			playRemoteVideo(video);
		}
	}

	/**
	 * Always starts from position 0; only setDisplayWithReset calls prepareSource with another
	 * offset.
	 */
	private void startPlayback(Video video, Uri uri,
			Bundle headers) {
		prepareSource(video, uri, 0, headers);
	}

	@SuppressLint("NewApi")
	private void prepareSource(Video video, Uri uri, int msec,
			Bundle headers) {
		// History is recorded before the try, so it is kept even when preparation fails.
		PlayHistoryUtil.addHistory(this.service.getApplicationContext(), video);
		try {
			// resetVideo clears currentVideo and currentUri, so they are set after it; the
			// arguments were read before this call, which lets a reload from setDisplayWithReset
			// keep its own video and URI.
			resetVideo();
			this.currentVideo = video;
			this.currentUri = uri;
			this.seekPosition = msec;
			Map<String, String> mapHeaders = new HashMap<String, String>();
			if (headers != null) {
				// Only these two headers are copied from the resolver's Bundle into the request
				// headers.
				String[] keys = {
						"Cookie",
						"User-Agent"
				};
				for (String key : keys) {
					if (headers.containsKey(key)) {
						mapHeaders.put(key, headers.getString(key));
					}
				}
			}
			this.service.mediaPlayer.setDataSource(this.service.getApplicationContext(), uri,
					mapHeaders);
			// Completion arrives in onPrepared; any exception up to here is reported through
			// onError with what 1 and extra 0.
			this.service.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			Log.w(LOG_TAG, "Failed to prepare the video. uri=" + uri, e);
			onError(this.service.mediaPlayer, 1, 0);
		}
	}

	/**
	 * Id of the playlist loaded into the queue; 0 after resetPlaylist.
	 */
	private long playQueueId;

	@Override
	public void playQueueItem(long playListId, int position) {
		resetPlayer();

		VideoCacheDb.addPlaylist(this.service.getApplicationContext(),
				playListId);
		if (getQueueMode() == 1) {
			VideoCacheDb.shuffle(this.service.getApplicationContext());
		}

		Uri uri = VideoCacheContentProvider.getContentUri(this.service, PlayQueueTable.PATH);

		playQueueCursor = this.service.getContentResolver().query(uri, null,
				null, null, "play_order");

		playQueueId = playListId;

		uri = VideoCacheContentProvider.getContentUri(this.service, PlaylistTable.PATH);
		String selection = "_id = ?";
		String[] selectionArgs = { String.valueOf(playListId) };
		Cursor cursor = this.service.getContentResolver().query(uri,
				null, selection, selectionArgs, null);
		try {
			if (cursor.moveToFirst()) {
				int index = cursor
						.getColumnIndex("name");
				currentPlaylistName = cursor.getString(index);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		moveToQueuePosition(position);
	}

	/**
	 * Reads the row at the cursor's current position, so callers must first move the cursor onto a
	 * valid row. A null video skips both playback and the queue listener notification.
	 */
	private void playCurrentQueueItem() {
		Video video = PlaylistManager.videoFromCursor(playQueueCursor);

		if (video != null) {
			String uriString = playQueueCursor
					.getString(playQueueCursor
							.getColumnIndex("video_cache_destination_uri"));
			// A null destination string means the item has no cache location, so it is played
			// remotely.
			Uri destinationUri = (uriString != null) ? Uri.parse(uriString)
					: null;

			if (destinationUri != null) {
				playVideoUri(video, destinationUri);
			} else {
				playRemoteVideo(video);
			}

			if (playQueueListener != null) {
				int position = playQueueCursor
						.getPosition();
				playQueueListener.onPlayQueueItemChanged(playQueueId, position, video);
			}
		}
	}

	@Override
	public int getQueueCount() {
		return playQueueCursor == null ? -1 : playQueueCursor.getCount();
	}

	@Override
	public Video getCurrentVideo() {
		return currentVideo;
	}

	@Override
	public int getQueuePosition() {
		return playQueueCursor == null ? -1 : playQueueCursor.getPosition();
	}

	@Override
	public long getQueueId() {
		return playQueueId;
	}

	@Override
	public boolean moveQueue(int offset) {
		Log.d(LOG_TAG, "move:offset=" + offset);
		boolean result = false;
		int position = (playQueueCursor != null) ? playQueueCursor.getPosition() : -1;
		if (playQueueCursor == null) {
			Log.d(LOG_TAG, "move:mPlayQueueCursor is null");
		} else if (playQueueCursor.move(offset)) {
			Log.d(LOG_TAG, "move:move successfully");
			playCurrentQueueItem();
			result = true;
		} else {
			Log.d(LOG_TAG, "move:move failed");
			if (getRepeatMode() == 1
					&& offset == 1) {
				Log.d(LOG_TAG, "move:back to first video");
				if (playQueueCursor.moveToFirst()) {
					playCurrentQueueItem();
					result = true;
				} else {
					Log.w(LOG_TAG, "move: moveToFirst failed");
				}
			} else {
				Log.w(LOG_TAG, "move: failed to move. offset="
						+ offset);
				// A failed Cursor.move leaves the cursor before the first or after the last row,
				// so the old position is restored to keep the current item valid.
				playQueueCursor.moveToPosition(position);
			}
		}
		return result;
	}

	@Override
	public boolean moveToQueuePosition(int position) {
		Log.d(LOG_TAG, "moveToPosition:position=" + position);
		boolean result = false;
		if (playQueueCursor == null) {
			Log.d(LOG_TAG, "moveToPosition:mPlayQueueCursor is null");
		} else if (playQueueCursor.moveToPosition(position)) {
			Log.d(LOG_TAG, "moveToPosition:success");
			playCurrentQueueItem();
			result = true;
		} else {
			Log.w(LOG_TAG, "move: failed to moveToPosition. position="
					+ position);
		}
		return result;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		this.preparedListener = listener;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		this.completionListener = listener;
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		this.bufferingListener = listener;
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		this.errorListener = listener;
	}

	@Override
	public void setOnPlayQueueListener(PlayQueueListener listener) {
		this.playQueueListener = listener;
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
	}

	@Override
	public int getRepeatMode() {
		return AccountStorage.getRepeatMode(this.service.getApplicationContext());
	}

	@Override
	public int getQueueMode() {
		return AccountStorage.getQueueMode(this.service.getApplicationContext());
	}

	@Override
	public void saveQueueState() {
		AccountStorage.saveQueueState(this.service.getApplicationContext());
	}

	@Override
	public void reloadPlayQueue() {
		// The mode is switched and saved even when no queue is loaded.
		int queueMode = AccountStorage.switchQueueMode(this.service.getApplicationContext());

		if (playQueueCursor == null) {
			return;
		}

		int index = playQueueCursor
				.getColumnIndex("_id");
		// The cursor must still be on a row here, since its _id identifies the item to keep
		// current across the reorder.
		long videoCacheId = playQueueCursor.getLong(index);

		if (queueMode == 0) {
			VideoCacheDb.unshuffle(this.service.getApplicationContext());
		} else {
			VideoCacheDb.shuffleKeepingFirst(this.service.getApplicationContext(),
					videoCacheId);
		}

		playQueueCursor.close();

		Uri uri = VideoCacheContentProvider.getContentUri(this.service.getApplicationContext(),
				PlayQueueTable.PATH);
		playQueueCursor = this.service.getContentResolver().query(uri, null, null, null,
				"play_order");

		// restore the cursor position to the video that was current before reloading
		while (playQueueCursor.moveToNext()) {
			index = playQueueCursor
					.getColumnIndex("_id");
			if (playQueueCursor.getLong(index) == videoCacheId) {
				break;
			}
		}
	}

	/**
	 * Pauses before reset and clears every per-video field, including capabilities and size, so
	 * the getters return 0 until the next onPrepared.
	 */
	private void resetVideo() {
		Log.d(LOG_TAG, "resetVideo");
		if (this.service.mediaPlayer.isPlaying()) {
			Log.d(LOG_TAG,
					"resetVideo:pausing player");
			this.service.mediaPlayer.pause();
		}
		prepared = false;
		pausable = false;
		seekBackable = false;
		seekForwardable = false;
		bufferPercent = 0;
		currentVideo = null;
		currentUri = null;
		videoWidth = 0;
		videoHeight = 0;
		this.service.mediaPlayer.reset();
	}

	/**
	 * Closes the queue cursor and nulls it, so the queue getters report -1 and onCompletion no
	 * longer advances.
	 */
	private void resetPlaylist() {
		Log.d(LOG_TAG, "resetPlaylist");
		playQueueId = 0;
		currentPlaylistName = null;
		if (playQueueCursor != null) {
			Log.d(LOG_TAG,
					"resetPlaylist:closing mPlayQueueCursor");
			playQueueCursor.close();
			playQueueCursor = null;
		}
	}

	/**
	 * Both the video and the queue are cleared, so every new play request starts from empty state.
	 */
	public void resetPlayer() {
		Log.d(LOG_TAG, "reset");
		resetVideo();
		resetPlaylist();
	}

	public PlayMusicApplication getPlayerApp() {
		return (PlayMusicApplication) this.service.getApplication();
	}

	/**
	 * Requests accepted by the filter built on this controller are cancelled, so their replies no
	 * longer reach onResponse and restart playback after the reset.
	 */
	public void resetAndCancelRequests() {
		resetPlayer();
		requestQueue.cancelAll(new PlaybackRequestFilter(this));
	}
}
