/*
 * Names the playlists table; its path and content path both equal the table name.
 */
package playmusic.android.provider;

/** The playlists: table playlists. */
public final class PlaylistTable {

    public static final String TABLE_NAME = "playlists";

    public static final String PATH = TABLE_NAME;

    public static final String CONTENT_PATH = TABLE_NAME;

    private PlaylistTable() {
    }
}
