package playmusic.android.provider;

/** The videos that were played, by uid (the video id): table videos. */
public final class VideoTable {

    public static final String TABLE_NAME = "videos";

    private VideoTable() {
    }
}
