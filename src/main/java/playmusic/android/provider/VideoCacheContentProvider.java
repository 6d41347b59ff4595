/*
 * Maps each ProviderTable path to a pair of UriMatcher codes, then serves query, insert, update
 * and delete against the SQLite database from VideoDatabaseHelper. Queries read the table's
 * source, which for some paths is a join, while writes go to the plain table named by path; an
 * item URI adds an _id condition to the caller's selection. Writes that change rows notify the
 * table's URI, and applyBatch wraps a batch in one transaction.
 */
package playmusic.android.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

import playmusic.android.database.VideoDatabaseHelper;

/**
 * The app's database: content://&lt;authority&gt;/&lt;path&gt; and .../&lt;path&gt;/&lt;_id&gt; for every
 * {@link ProviderTable}. video_caches?playlist_id=N gives the videos of that playlist in play order,
 * with play_order and playlists_member_id.
 */
public class VideoCacheContentProvider extends ContentProvider {

    private static final String DATABASE_NAME = "video_cache.db";

    /**
     * Joins each playlist member to its cached video; _id here is the video cache's _id, from c.*.
     */
    private static final String PLAYLIST_VIDEOS =
            "(SELECT c.*, m._id AS playlists_member_id, m.play_order AS play_order,"
            + " m.playlist_id AS playlist_id"
            + " FROM playlists_members m JOIN video_caches c ON m.video_cache_id = c._id)";

    private VideoDatabaseHelper databaseHelper;

    private UriMatcher uriMatcher;

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".videocache";
    }

    public static Uri getContentUri(Context context, String path) {
        return Uri.parse("content://" + getAuthority(context) + "/" + path);
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        databaseHelper = new VideoDatabaseHelper(context, DATABASE_NAME, null);
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        for (ProviderTable table : ProviderTable.values()) {
            // Codes are ordinal*2 for the list path and ordinal*2+1 for an item path, so match
            // divides by 2: PLAYLISTS, ordinal 1, gets 2 and 3, and 3/2 is 1.
            uriMatcher.addURI(getAuthority(context), table.path, table.ordinal() * 2);
            uriMatcher.addURI(getAuthority(context), table.path + "/#", table.ordinal() * 2 + 1);
        }
        return true;
    }

    private ProviderTable match(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            // Unknown paths throw rather than fall back to a table.
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        return ProviderTable.values()[code / 2];
    }

    private static boolean isItem(Uri uri, ProviderTable table) {
        // A list URI ends with the path itself; an item URI ends with its numeric id, which # in
        // the matcher requires.
        return !table.path.equals(uri.getLastPathSegment());
    }

    private static String whereOf(Uri uri, ProviderTable table, String selection) {
        // The caller's selection is kept and ANDed with the id condition; argsOf appends the id
        // last so it binds to this trailing ?.
        return isItem(uri, table) ? DatabaseUtils.concatenateWhere(selection, "_id = ?") : selection;
    }

    private static String[] argsOf(Uri uri, ProviderTable table, String[] selectionArgs) {
        return isItem(uri, table)
                ? DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[] {uri.getLastPathSegment()})
                : selectionArgs;
    }

    private void notifyChange(ProviderTable table) {
        getContext().getContentResolver().notifyChange(getContentUri(getContext(), table.path), null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        ProviderTable table = match(uri);
        String source = table.source;
        String playlistId = uri.getQueryParameter("playlist_id");
        if (table == ProviderTable.VIDEO_CACHES && playlistId != null) {
            source = PLAYLIST_VIDEOS;
            // Example: video_caches/7?playlist_id=3 with no selection gives where (playlist_id =
            // ?) AND (_id = ?) with args 3, 7: video cache 7 within playlist 3.
            selection = DatabaseUtils.concatenateWhere(selection, "playlist_id = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {playlistId});
            // A caller's sort order wins; otherwise rows come in play order.
            if (sortOrder == null) {
                sortOrder = "play_order";
            }
        }
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query(source, projection, whereOf(uri, table, selection),
                argsOf(uri, table, selectionArgs), null, null, sortOrder);
        // the queries join tables, so any change of the database refreshes them
        cursor.setNotificationUri(getContext().getContentResolver(), getContentUri(getContext(), ""));
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ProviderTable table = match(uri);
        // insertOrThrow throws on failure, and an item URI inserts into the same table as its list
        // path.
        long id = databaseHelper.getWritableDatabase().insertOrThrow(table.path, null, values);
        notifyChange(table);
        // The returned URI is the new row's item URI, built from the path, not from the URI given.
        return ContentUris.withAppendedId(getContentUri(getContext(), table.path), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ProviderTable table = match(uri);
        int count = databaseHelper.getWritableDatabase().update(table.path, values,
                whereOf(uri, table, selection), argsOf(uri, table, selectionArgs));
        // Observers are notified only when rows changed.
        if (count > 0) {
            notifyChange(table);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ProviderTable table = match(uri);
        int count = databaseHelper.getWritableDatabase().delete(table.path,
                whereOf(uri, table, selection), argsOf(uri, table, selectionArgs));
        if (count > 0) {
            notifyChange(table);
        }
        return count;
    }

    /** Applies the operations in one transaction: all or none. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // super.applyBatch runs each operation through this provider's insert, update and
            // delete on this thread; an exception skips setTransactionSuccessful, so
            // endTransaction rolls the transaction back.
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given for any URI.
        return null;
    }
}
