package playmusic.android.service;

import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.SurfaceHolder;

import playmusic.android.entity.Video;

/** The playback controls the service hands to the player screen through {@link LocalBinder}. */
public interface MediaPlayerInterface {

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    int getBufferPercentage();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void seekTo(int msec);

    void start();

    void setDisplay(SurfaceHolder sh);

    /** With doReset while playing, prepares the video again at the current position to show it on the surface. */
    void setDisplayWithReset(SurfaceHolder sh, boolean doReset);

    /** Plays a video: its cached file when there is one, else its stream resolved through its source. */
    void prepareAndPlay(Video video);

    /** Plays a video known by id only; its info is fetched first when it is not cached. */
    void playVideoById(String videoId);

    /** Copies the playlist into the play queue and plays the item at position. */
    void playQueueItem(long playlistId, int position);

    /** -1 when no queue is open. */
    int getQueueCount();

    Video getCurrentVideo();

    /** -1 when no queue is open. */
    int getQueuePosition();

    /** The playlist the queue was built from; 0 when none. */
    long getQueueId();

    /** Moves by offset in the queue and plays; false when it could not move. */
    boolean moveQueue(int offset);

    boolean moveToQueuePosition(int position);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPlayQueueListener(PlayQueueListener listener);

    int getVideoWidth();

    int getVideoHeight();

    /** 0 off, 1 repeat all, 2 repeat one. */
    int getRepeatMode();

    /** 0 in order, 1 shuffled. */
    int getQueueMode();

    void saveQueueState();

    /** Toggles shuffle and reloads the queue, keeping the current item. */
    void reloadPlayQueue();
}
