package playmusic.android.provider;

/** The play queue, a copy of the playlist being played: table play_queue. */
public final class PlayQueueTable {

    public static final String PATH = "play_queue";

    public static final String CONTENT_PATH = PATH;

    private PlayQueueTable() {
    }
}
