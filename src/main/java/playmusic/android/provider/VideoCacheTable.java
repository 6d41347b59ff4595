package playmusic.android.provider;

/** The cached (or only registered) videos: table video_caches. */
public final class VideoCacheTable {

    public static final String TABLE_NAME = "video_caches";

    public static final String PATH = TABLE_NAME;

    /** The provider path (not a whole URI). */
    public static final String CONTENT_URI = TABLE_NAME;

    private VideoCacheTable() {
    }
}
