package playmusic.android.fragment;

/**
 * The player screen, as its panels see it.
 */
public interface PlayerControlListener {

    /** A row of the play-queue panel was tapped. */
    void onPlayingItemClicked(int position);

    String getVideoTitle();
}
