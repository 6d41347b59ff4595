/*
 * Runs one MediaPlayer inside a started service that is driven by intents built by the static
 * helpers. Play prepares a URI asynchronously, resume and pause record whether the play activity
 * is visible, and stop leaves the foreground and resets the player. VideoPlaybackController
 * receives every MediaPlayer callback and holds the current video, queue cursor and playlist name
 * that updateNotification reads. While the activity is not resumed and a video is known, the
 * service runs in the foreground with a notification whose stop action sends the same stop intent
 * back. onCreate wires the listener, an optional equalizer and a call-state listener, and
 * onDestroy undoes them and releases the player last.
 */
package playmusic.android.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.app.core.android.resources.DrawableRes;
import com.app.resources.StringRes;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.entity.Video;

public class MediaPlayerService extends Service {
    static final String LOG_TAG = MediaPlayerService.class.getSimpleName();

    /**
     * Intent actions dispatched by onStartCommand; an intent with any other action is ignored.
     */
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_RESUME_PLAYER = "resumePlayer";
    public static final String ACTION_PAUSE_PLAYER = "pausePlayer";
    public static final String ACTION_STOP = "stop";
    /**
     * Key of the Parcelable Uri that preparePlayback reads for ACTION_PLAY.
     */
    public static final String EXTRA_URI = "uri";

    /**
     * MediaPlayer の info コードと名前の対応
     */
    static android.support.v4.util.SparseArrayCompat<String> INFO_MESSAGES = new android.support.v4.util.SparseArrayCompat<String>();
    /**
     * MediaPlayer の error コードと名前の対応
     */
    static android.support.v4.util.SparseArrayCompat<String> ERROR_MESSAGES = new android.support.v4.util.SparseArrayCompat<String>();

    static {
        INFO_MESSAGES.put(MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING, "MEDIA_INFO_BAD_INTERLEAVING");
        INFO_MESSAGES.put(MediaPlayer.MEDIA_INFO_BUFFERING_END, "MEDIA_INFO_BUFFERING_END");
        INFO_MESSAGES.put(MediaPlayer.MEDIA_INFO_BUFFERING_START, "MEDIA_INFO_BUFFERING_START");
        INFO_MESSAGES.put(MediaPlayer.MEDIA_INFO_METADATA_UPDATE, "MEDIA_INFO_METADATA_UPDATE");
        INFO_MESSAGES.put(MediaPlayer.MEDIA_INFO_NOT_SEEKABLE, "MEDIA_INFO_NOT_SEEKABLE");
        INFO_MESSAGES.put(MediaPlayer.MEDIA_INFO_UNKNOWN, "MEDIA_INFO_UNKNOWN");
        // Codes from API 17 are mapped only on devices at that level or above, so on older devices
        // a lookup has no entry for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            INFO_MESSAGES.put(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START,
                    "MEDIA_INFO_VIDEO_RENDERING_START");
        }
        INFO_MESSAGES.put(MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING,
                "MEDIA_INFO_VIDEO_TRACK_LAGGING");
        ERROR_MESSAGES.put(MediaPlayer.MEDIA_ERROR_UNKNOWN, "MEDIA_ERROR_UNKNOWN");
        ERROR_MESSAGES.put(MediaPlayer.MEDIA_ERROR_SERVER_DIED,
                "MEDIA_ERROR_SERVER_DIED");
        ERROR_MESSAGES.put(MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK,
                "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ERROR_MESSAGES.put(MediaPlayer.MEDIA_ERROR_IO, "");
            ERROR_MESSAGES.put(MediaPlayer.MEDIA_ERROR_MALFORMED,
                    "MEDIA_ERROR_MALFORMED");
            ERROR_MESSAGES.put(MediaPlayer.MEDIA_ERROR_TIMED_OUT,
                    "MEDIA_ERROR_TIMED_OUT");
            ERROR_MESSAGES.put(MediaPlayer.MEDIA_ERROR_UNSUPPORTED, "MEDIA_ERROR_UNSUPPORTED");
        }
    }

    /**
     * Public error codes kept apart from the two maps above; none of them is put into
     * ERROR_MESSAGES.
     */
    public static final int ERROR_OFFLINE = 768;
    public static final int ERROR_SERVER_ERROR = 1024;
    public static final int ERROR_VIDEO_LOCATION_NOT_FOUND = 1280;
    public static final int ERROR_LOGIN_REQUIRED = 1536;

    /**
     * The same id serves as the foreground notification id and as the request code of both
     * PendingIntents in updateNotification.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Each helper only sends an intent, which creates the service if needed; the work runs later
     * in onStartCommand on the main thread.
     */
    public static void startPlayback(Context context, Uri uri) {
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(ACTION_PLAY);
        intent.putExtra(EXTRA_URI, uri);
        context.startService(intent);
    }

    public static void resumePlayback(Context context) {
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(ACTION_RESUME_PLAYER);
        context.startService(intent);
    }

    public static void pausePlayback(Context context) {
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(ACTION_PAUSE_PLAYER);
        context.startService(intent);
    }

    public static void stopPlayback(Context context) {
        context.startService(createStopIntent(context));
    }

    /**
     * Shared by stopPlayback and by the notification's stop action, so both reach handleStop.
     */
    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(ACTION_STOP);
        return intent;
    }

    /**
     * Created together with the service instance so that onCreate can read its audio session id.
     * It is set to null in onDestroy, so nothing may use it after that.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    VideoPlaybackController playbackListener;

    PlayerEqualizer equalizer;
    private PhoneCallListener phoneStateListener;

    /**
     * True between a resume intent and a pause intent; while it is true, updateNotification keeps
     * the service out of the foreground.
     */
    private boolean isActivityResumed;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new LocalBinder that wraps this service.
        return new LocalBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "onCreate");

        // リスナーを登録する
        playbackListener = new VideoPlaybackController(MediaPlayerService.this);
        // One controller object handles all six callbacks, so every player event updates the same
        // state.
        mediaPlayer.setOnPreparedListener(playbackListener);
        mediaPlayer.setOnCompletionListener(playbackListener);
        mediaPlayer.setOnBufferingUpdateListener(playbackListener);
        mediaPlayer.setOnInfoListener(playbackListener);
        mediaPlayer.setOnErrorListener(playbackListener);
        mediaPlayer.setOnVideoSizeChangedListener(playbackListener);

        // イコライザを作成
        try {
            // The equalizer is tied to the player's audio session. If its creation throws
            // UnsupportedOperationException, the service runs on with equalizer null, and
            // onDestroy checks for that.
            equalizer = new PlayerEqualizer(this, 0,
                    mediaPlayer.getAudioSessionId());
            equalizer.applyPreferences();
        } catch (UnsupportedOperationException ex) {
            Log.w(LOG_TAG, "Could not create Equalizer", ex);
        }

        // 電話着信を検知するようにする
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The listener is kept in a field so that onDestroy can unregister the same object with
        // LISTEN_NONE.
        phoneStateListener = new PhoneCallListener(this);
        tm.listen(phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOG_TAG, "onStartCommand: intent=" + intent + ", flags=" + flags
                + ", startId=" + startId);

        String action = intent.getAction();

        // Dispatch by action; startId is passed on, but none of the handlers uses it.
        if (ACTION_PLAY.equals(action)) {
            preparePlayback(intent, startId);
        } else if (ACTION_RESUME_PLAYER.equals(action)) {
            handleResume(intent, startId);
        } else if (ACTION_PAUSE_PLAYER.equals(action)) {
            handlePause(intent, startId);
        } else if (ACTION_STOP.equals(action)) {
            handleStop(intent, startId);
        }

        // 強制終了すると(onStartCommandを正常終了させないと)再起動しない
        return START_NOT_STICKY;
    }

    private void preparePlayback(Intent intent, int startId) {
        Uri uri = intent.getParcelableExtra(EXTRA_URI);
        try {
            // Pausing and then calling reset puts the player back in the idle state, which
            // setDataSource requires whatever state the previous item left it in.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(getApplicationContext(), uri);
            // prepareAsync returns at once, and the outcome reaches the controller through its
            // onPrepared or onError callback.
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            Log.w(LOG_TAG, "Failed to prepare", ex);
            // Any exception is routed into the same onError path the player itself uses, with
            // MEDIA_ERROR_UNKNOWN and extra 0.
            playbackListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void handleResume(Intent intent, int startId) {
        // Only the flag and the notification change; the player keeps its current state.
        isActivityResumed = true;
        updateNotification();
    }

    private void handlePause(Intent intent, int startId) {
        isActivityResumed = false;
        updateNotification();
    }

    private void handleStop(Intent intent, int startId) {
        // stopForeground(true) also removes the notification. The service itself keeps running,
        // because only the foreground state and the player are reset.
        stopForeground(true);

        playbackListener.resetPlayer();
    }

    /**
     * ステータスバーの通知・フォアグランドモードを制御する
     */
    public void updateNotification() {

        // Example: with the activity paused, a current video with an empty title, and a queue
        // cursor with playlist name "Favorites", the notification shows the fallback title and the
        // text "Favorites". Without a cursor the subtitle is used instead, and if neither applies
        // the text stays empty.
        Video video = playbackListener.currentVideo;

        if (isActivityResumed) {
            Log.d(LOG_TAG, "updateNotification:PlayActivity is resumed");
            stopForeground(true);
        } else if (video == null) {
            // With no current video nothing changes, so any foreground notification already shown
            // stays as it was.
            Log.w(LOG_TAG, "updateNotification:mCurrentPlayingVideo is null");
        } else {
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                    DrawableRes.ic_launcher);

            String contentTitle = !TextUtils.isEmpty(video.title) ? video.title
                    : "\u30bf\u30a4\u30c8\u30eb\u4e0d\u660e";

            String contentText = "";
            Cursor queueCursor = playbackListener.playQueueCursor;
            String actionPlaylistTitle = playbackListener.currentPlaylistName;
            // When a queue cursor exists, the playlist name takes the place of the subtitle even
            // if the name is empty, which leaves the text blank.
            if (queueCursor != null) {
                if (!TextUtils.isEmpty(actionPlaylistTitle)) {
                    contentText = actionPlaylistTitle;
                }

            } else if (!TextUtils.isEmpty(video.subtitle)) {
                contentText = video.subtitle;
            }

            Context context = getApplicationContext();
            // Flags 0 means that an existing PendingIntent with the same request code and intent
            // is reused rather than replaced.
            PendingIntent intent = PendingIntent.getActivity(context,
                    NOTIFICATION_ID,
                    VideoPlayActivity.createViewIntent(context),
                    0);

            PendingIntent stopIntent = PendingIntent.getService(context,
                    NOTIFICATION_ID, createStopIntent(context), 0);

            Notification notification = new NotificationCompat.Builder(
                    getApplicationContext())
                    .setSmallIcon(DrawableRes.ic_launcher)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(intent)
                    .addAction(DrawableRes.ic_action_stop,
                            getString(StringRes.stop),
                            stopIntent)
                    .setWhen(System.currentTimeMillis())
                    .build();

            // Calling startForeground again with the same id replaces the shown notification, so
            // each call refreshes the title and text.
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy");

        // リスナーを登録解除する
        if (phoneStateListener != null) {
            // Call-state listening is switched off first, so no call event reaches the service
            // once the player below has been released.
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        if (equalizer != null) {
            Log.d(LOG_TAG, "onDestroy:Releasing Equalizer");
            equalizer.release();
            equalizer = null;
        }

        Log.d(LOG_TAG, "onDestroy:Releasing MediaPlayerInterface");
        // The controller is cleared before the player is released because it works on that player;
        // after this, both fields are null.
        playbackListener.resetAndCancelRequests();
        playbackListener = null;

        Log.d(LOG_TAG, "onDestroy:Releasing MediaPlayer");
        mediaPlayer.release();
        mediaPlayer = null;

        super.onDestroy();
    }
}
