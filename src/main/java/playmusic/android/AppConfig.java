package playmusic.android;

/**
 * The app's settings. The outside hosts the app calls are read from here (scheme://host, no trailing slash);
 * tests and the start command point them at the local stand-in server.
 */
public class AppConfig {
    public static String YOUTUBE_HOST = "http://www.youtube.com";
    public static String YOUTUBE_GDATA_HOST = "http://gdata.youtube.com";
    /** The video search page (SearchRequestBuilder). */
    public static String GOOGLE_SEARCH_HOST = "https://www.google.co.jp";
    public static String DAILYMOTION_HOST = "http://www.dailymotion.com";
    /** Dailymotion's data API: video info (DailymotionRequest). */
    public static String DAILYMOTION_API_HOST = "https://api.dailymotion.com";
    /** The music API: rankings (MusicRankRequestBuilder) and the artist list (ArtistsFragment). */
    public static String MUSIC_API_HOST = "http://music-api.example";
    public static String VIMEO_PLAYER_HOST = "http://player.vimeo.com";
    public static String NICO_WWW_HOST = "https://www.nicovideo.jp";
    public static String NICO_SP_HOST = "https://sp.nicovideo.jp";
    public static String NICO_FLAPI_HOST = "https://flapi.nicovideo.jp";
    public static String NICO_SECURE_HOST = "https://secure.nicovideo.jp";
    /** NicoNico's snapshot search API: its ranking and keyword search (RankingFragment). */
    public static String NICO_SEARCH_API_HOST = "http://api.search.nicovideo.jp";
    /** The bead ad server: ad JSON and impression beacon. */
    public static String BEAD_AD_HOST = "http://d.sponsor-host.example";
    /** The lock server; when null the app asks http://<string lock_domain>. */
    public static String LOCK_HOST = null;
    /** Disk cache size (bytes) of the request queues. */
    public static final int REQUEST_CACHE_SIZE = 10 * 1000 * 1000;
    /** Disk cache size (bytes) of the image loaders. */
    public static final int IMAGE_CACHE_SIZE = 10 * 1000 * 1000;
}
