package playmusic.android.provider;

/**
 * The members of the playlists: table playlists_members. Queries of its path also give the
 * member's video_caches columns as video_id and video_cache_*.
 */
public final class PlaylistVideoTable {

    public static final String TABLE_NAME = "playlists_members";

    public static final String PATH = TABLE_NAME;

    public static final String CONTENT_PATH = TABLE_NAME;

    private PlaylistVideoTable() {
    }
}
