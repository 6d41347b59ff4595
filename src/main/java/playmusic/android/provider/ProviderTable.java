package playmusic.android.provider;

/** The paths the provider serves, each with the table it writes and what its queries read. */
public enum ProviderTable {

    VIDEO_CACHES(VideoCacheTable.TABLE_NAME, VideoCacheTable.TABLE_NAME),

    PLAYLISTS(PlaylistTable.TABLE_NAME, PlaylistTable.TABLE_NAME),

    PLAYLISTS_MEMBERS(PlaylistVideoTable.TABLE_NAME,
            "(SELECT m._id AS _id, m.playlist_id AS playlist_id, m.video_cache_id AS video_cache_id,"
            + " m.play_order AS play_order, c.video_id AS video_id, c.title AS video_cache_title,"
            + " c.thumbnail_uri AS video_cache_thumbnail_uri, c.author_name AS video_cache_author_name,"
            + " c.video_duration AS video_cache_duration, c.status AS video_cache_status,"
            + " c.destination_uri AS video_cache_destination_uri, c.filesize AS video_cache_filesize"
            + " FROM playlists_members m JOIN video_caches c ON m.video_cache_id = c._id)"),

    VIDEOS(VideoTable.TABLE_NAME, VideoTable.TABLE_NAME),

    PLAY_HISTORIES(PlayHistoryContract.TABLE_NAME,
            "(SELECT h._id AS _id, h.created AS created, h.updated AS updated, h.video_id AS video_id,"
            + " h.play_count AS play_count, v.uid AS video_uid, v.title AS video_title,"
            + " v.thumbnail_uri AS video_thumbnail_uri, v.author_name AS video_author_name,"
            + " v.duration AS video_duration"
            + " FROM " + PlayHistoryContract.TABLE_NAME + " h JOIN videos v ON h.video_id = v._id)"),

    PLAY_QUEUE(PlayQueueTable.PATH, PlayQueueTable.PATH),

    SEARCH_KEYWORDS("search_keywords", "search_keywords");

    /** The path of the provider's URIs, and the table that inserts, updates and deletes go to. */
    public final String path;

    /** What queries of the path read. */
    final String source;

    ProviderTable(String path, String source) {
        this.path = path;
        this.source = source;
    }
}
