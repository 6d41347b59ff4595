package playmusic.android.util;

/**
 * What the player's controller (widget.VideoControllerView) and its equalizer dialog drive: the media, full
 * screen, stop, the playlist and the equalizer.
 */
public interface MediaControlCallbacks {

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    int getBufferPercentage();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void seekTo(int pos);

    void start();

    int getVideoWidth();

    int getVideoHeight();

    boolean isFullScreenMode();

    void toggleFullScreen();

    void stopAndClose();

    void playPrevious();

    void playNext();

    /** 1 when the equalizer is on, else 0. */
    int getEqualizerStatus();

    void showEqualizerDialog();

    boolean hasEqualizer();

    boolean isEqualizerEnabled();

    int getCurrentPreset();

    String[] getPresetNames();

    void applyEqualizer(boolean enabled, int preset);
}
