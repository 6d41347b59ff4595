package playmusic.android.provider;

/**
 * The play counts of the played videos. Queries of its path also give the video's columns as
 * video_uid, video_title, video_thumbnail_uri, video_author_name and video_duration.
 */
public final class PlayHistoryContract {

    public static final String TABLE_NAME = "play_histories";

    public static final String CONTENT_PATH = TABLE_NAME;

    private PlayHistoryContract() {
    }
}
