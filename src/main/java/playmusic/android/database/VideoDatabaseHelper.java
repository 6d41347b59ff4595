/*
 * Creates and migrates the app's SQLite schema: video caches, playlists and their entries, video
 * metadata, play counts, search keywords and the play queue. A fresh install runs onCreate, which
 * builds the current schema through the same helper methods that the upgrade path uses. onUpgrade
 * applies, in ascending order, each step whose version is above the stored one. Some statements,
 * the default playlist name and its on/off switch come from resources, so the helper keeps the
 * Context. Every statement goes through execSql, which logs it before running it.
 */
package playmusic.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.music.player.app.core.R;

import playmusic.android.provider.PlayHistoryContract;
import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.PlaylistVideoTable;
import playmusic.android.provider.VideoCacheTable;
import playmusic.android.provider.VideoTable;

public class VideoDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = VideoDatabaseHelper.class.getSimpleName();

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, so each new step
     * needs a matching oldVersion block in onUpgrade and a call in onCreate.
     */
    public static final int DATABASE_VERSION = 29;

    private Context context;

    public VideoDatabaseHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Order matters here: the videos table must exist before addVideoLinkColumns and the play
        // queue before addVideoCacheFilesizeColumn, and the default playlist is inserted only
        // after the playlists table is created.
        createVideoCacheTable(db);
        createPlaylistTable(db);
        createPlaylistVideoTable(db);
        createVideosTable(db);
        addVideoLinkColumns(db);
        createVideoPlayCountTable(db);
        insertDefaultPlaylist(db);
        createSearchKeywordsTable(db);
        createPlayQueue(db);
        addVideoCacheFilesizeColumn(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The blocks are not exclusive: every one whose version exceeds oldVersion runs, top to
        // bottom. An upgrade from 25, for example, runs the 26, 27, 28 and 29 steps: default
        // playlist, search keywords, play queue, then its filesize column.
        if (oldVersion < 18) {
            // The cache table built by onCreate already has these seven columns, so they are added
            // only here, for databases older than 18.
            execSql(db, "ALTER TABLE " + VideoCacheTable.TABLE_NAME
                    + " ADD COLUMN title TEXT;");
            execSql(db, "ALTER TABLE " + VideoCacheTable.TABLE_NAME
                    + " ADD COLUMN thumbnail_uri TEXT;");
            execSql(db, "ALTER TABLE " + VideoCacheTable.TABLE_NAME
                    + " ADD COLUMN author_name TEXT;");
            execSql(db, "ALTER TABLE " + VideoCacheTable.TABLE_NAME
                    + " ADD COLUMN filesize INTEGER;");
            execSql(db, "ALTER TABLE " + VideoCacheTable.TABLE_NAME
                    + " ADD COLUMN video_width INTEGER;");
            execSql(db, "ALTER TABLE " + VideoCacheTable.TABLE_NAME
                    + " ADD COLUMN video_height INTEGER;");
            execSql(db, "ALTER TABLE " + VideoCacheTable.TABLE_NAME
                    + " ADD COLUMN video_duration INTEGER;");
        }

        if (oldVersion < 20) {
            createPlaylistTable(db);
        }
        if (oldVersion < 21) {
            createPlaylistVideoTable(db);
        }

        if (oldVersion < 22) {
            createVideosTable(db);
            createVideoPlayCountTable(db);
        }

        if (oldVersion < 23) {
            addVideoLinkColumns(db);
        }

        if (oldVersion < 24) {
            // Both duration steps divide stored values by 1000, but this one covers every cache
            // row, while the next one applies a threshold.
            shortenVideoCacheDurations(db);
        }

        if (oldVersion < 25) {
            shortenVideoDurations(db);
        }

        if (oldVersion < 26) {
            insertDefaultPlaylist(db);
        }

        if (oldVersion < 27) {
            createSearchKeywordsTable(db);
        }

        if (oldVersion < 28) {
            createPlayQueue(db);
        }

        if (oldVersion < 29) {
            addVideoCacheFilesizeColumn(db);
        }
    }

    private static void createVideoCacheTable(SQLiteDatabase db) {
        execSql(db, "CREATE TABLE video_caches ("
                + "_id INTEGER PRIMARY KEY autoincrement, "
                + "created INTEGER NOT NULL, "
                + "updated INTEGER, "
                + "video_id VARCHAR(255) NOT NULL, "
                + "quality INTEGER NOT NULL DEFAULT 0, "
                + "source_uri TEXT, "
                + "destination_uri TEXT, "
                + "request_id INTEGER, "
                + "status INTEGER NOT NULL DEFAULT 0, "
                + "title TEXT, "
                + "thumbnail_uri TEXT, "
                + "author_name TEXT, "
                + "filesize INTEGER, "
                + "video_width INTEGER, "
                + "video_height INTEGER, "
                + "video_duration INTEGER, "
                + "UNIQUE (video_id));");

        // UNIQUE(video_id) above keeps one cache row per video id, so a second insert with the
        // same id fails.
        execSql(db, "CREATE INDEX idx_request_id ON video_caches(request_id);");
    }

    private static void createPlaylistTable(SQLiteDatabase db) {
        execSql(db, "CREATE TABLE " + PlaylistTable.TABLE_NAME + "("
                + "_id INTEGER PRIMARY KEY autoincrement, "
                + "created INTEGER NOT NULL, "
                + "updated INTEGER, "
                + "name TEXT NOT NULL, "
                + "video_count INTEGER NOT NULL DEFAULT 0, "
                + "thumbnail_uri TEXT );");
    }

    private static void createPlaylistVideoTable(SQLiteDatabase db) {

        // Each row links a playlist to a video cache row by id, with play_order giving its
        // position; the playlist_id index serves lookups by playlist.
        execSql(db, "CREATE TABLE " + PlaylistVideoTable.TABLE_NAME + "("
                + "_id INTEGER PRIMARY KEY autoincrement, "
                + "playlist_id INTEGER NOT NULL, "
                + "video_cache_id INTEGER NOT NULL, "
                + "play_order INTEGER NOT NULL"
                + ");");

        execSql(db, "CREATE INDEX idx_playlist_id ON "
                + PlaylistVideoTable.TABLE_NAME + "(playlist_id)");
    }

    private static void createVideosTable(SQLiteDatabase db) {

        execSql(db,
                "CREATE TABLE " + VideoTable.TABLE_NAME + "("
                        + "_id INTEGER PRIMARY KEY autoincrement, "
                        + "uid VARCHAR(255) NOT NULL, "
                        + "published INTEGER, "
                        + "updated INTEGER, "
                        + "title TEXT, "
                        + "summary TEXT, "
                        + "author_name TEXT, "
                        + "view_count INTEGER, "
                        + "favorite_count INTEGER, "
                        + "rate_allowed INTEGER, "
                        + "num_likes INTEGER, "
                        + "num_dislikes INTEGER, "
                        + "thumbnail_uri TEXT, "
                        + "duration INTEGER, "
                        + "UNIQUE(uid)"
                        + ");");
    }

    /**
     * The play queue DDL lives in string resources, so its columns are defined there rather than
     * here.
     */
    private static void createPlayQueueTables(Context context, SQLiteDatabase db) {
        execSql(db, context.getString(R.string.sqls__create_table_play_queue));
        execSql(db, context.getString(R.string.sqls__create_index_play_queue));
    }

    /**
     * Adds three nullable TEXT link columns to the videos table; running it a second time fails
     * because the columns already exist.
     */
    private static void addVideoLinkColumns(SQLiteDatabase db) {
        String alterTable = "ALTER TABLE " + VideoTable.TABLE_NAME;
        execSql(db, alterTable + " ADD COLUMN "
                + "related_link_url" + " TEXT;");
        execSql(db, alterTable + " ADD COLUMN "
                + "uploader_link_url" + " TEXT;");
        execSql(db, alterTable + " ADD COLUMN "
                + "uploader_video_link_url" + " TEXT;");
    }

    private static void shortenVideoDurations(SQLiteDatabase db) {
        // SQLite integer division truncates, so 215500 becomes 215. Only values of 10000 or more
        // are divided, so 9000 stays as it is.
        execSql(db, "UPDATE videos SET duration = duration"
                + " / 1000 WHERE duration >= 10000");
    }

    private void shortenVideoCacheDurations(SQLiteDatabase db) {
        // Divides every row with no threshold, so 215000 becomes 215 and 800 becomes 0; NULL stays
        // NULL.
        execSql(db, "UPDATE video_caches SET video_duration = "
                + "video_duration / 1000;");
    }

    private static void createVideoPlayCountTable(SQLiteDatabase db) {
        // UNIQUE(video_id) keeps a single play count row per video.
        execSql(db, "CREATE TABLE " + PlayHistoryContract.TABLE_NAME + "("
                + "_id INTEGER PRIMARY KEY autoincrement, "
                + "created INTEGER, "
                + "updated INTEGER, "
                + "video_id INTEGER NOT NULL, "
                + "play_count INTEGER NOT NULL DEFAULT 0, "
                + "UNIQUE(video_id)"
                + ");");
    }

    private void insertDefaultPlaylist(SQLiteDatabase db) {
        if (context.getResources().getBoolean(R.bool.capabilities__add_default_playlist)) {
            ContentValues values = new ContentValues();
            // Timestamps are stored in whole seconds since the epoch.
            values.put("created", System.currentTimeMillis() / 1000);
            values.put("updated", System.currentTimeMillis() / 1000);
            values.put("name", context.getString(R.string.default_playlist_name));

            // insertOrThrow throws SQLException on failure, which aborts the create or upgrade in
            // progress.
            db.insertOrThrow("playlists", null, values);
        }
    }

    private void createSearchKeywordsTable(SQLiteDatabase db) {
        execSql(db, context.getString(R.string.sqls__create_table_search_keywords));
    }

    private void createPlayQueue(SQLiteDatabase db) {
        VideoDatabaseHelper.createPlayQueueTables(context, db);
    }

    private void addVideoCacheFilesizeColumn(SQLiteDatabase db) {
        // Alters play_queue, so it must run after createPlayQueue; both onCreate and onUpgrade
        // keep that order.
        execSql(db, "ALTER TABLE play_queue ADD COLUMN video_cache_filesize INTEGER;");
    }

    private static void execSql(SQLiteDatabase db, String sql) {
        Log.d(TAG, "executing sql:" + sql);
        // execSQL throws SQLException when a statement fails, which fails the whole create or
        // upgrade.
        db.execSQL(sql);
    }
}
