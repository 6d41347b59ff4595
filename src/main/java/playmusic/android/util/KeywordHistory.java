/*
 * Keeps the content provider's search keyword table. add() upserts a keyword with the current time
 * in seconds and then trims the table to the configured maximum, and clear() deletes every row.
 */
package playmusic.android.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.app.resources.IntegerValues;

import playmusic.android.provider.ProviderTable;
import playmusic.android.provider.VideoCacheContentProvider;

/** The search keywords entered, newest first, at most the integer resource's number of them. */
public class KeywordHistory {

    /** Adds the keyword, or makes it the newest if it is there already, and drops the oldest beyond the limit. */
    public static void add(Context context, String keyword) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = VideoCacheContentProvider.getContentUri(context, ProviderTable.SEARCH_KEYWORDS.path);
        long now = System.currentTimeMillis() / 1000;

        ContentValues values = new ContentValues();
        values.put("updated", now);
        // Updates first and inserts only when no row matched, so a repeated keyword keeps its
        // created time and just becomes the newest.
        if (resolver.update(uri, values, "keyword = ?", new String[] {keyword}) == 0) {
            values.put("keyword", keyword);
            values.put("created", now);
            resolver.insert(uri, values);
        }

        int max = context.getResources().getInteger(IntegerValues.appsettings__max_search_keywords);
        Cursor cursor = resolver.query(uri, new String[] {"_id"}, null, null, "updated DESC, _id DESC");
        try {
            // Rows are sorted newest first, with ties broken by the higher id, so position max is
            // the first row past the limit. E.g. max 10 with 12 rows deletes positions 10 and 11.
            // With at most max rows, moveToPosition fails and nothing is deleted.
            if (cursor.moveToPosition(max)) {
                do {
                    resolver.delete(uri, "_id = ?", new String[] {cursor.getString(0)});
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
    }

    public static void clear(Context context) {
        context.getContentResolver().delete(
                VideoCacheContentProvider.getContentUri(context, ProviderTable.SEARCH_KEYWORDS.path),
                null, null);
    }
}
