/*
 * Checks, through the content provider, that KeywordHistory keeps at most the configured number of
 * search keywords and drops the oldest once one more arrives. It also checks that a keyword
 * entered twice is stored once and that clear empties the table. keywords() reads the table back
 * as one space-joined string, newest first.
 */
package playmusic.android.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.app.resources.IntegerValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.provider.ProviderTable;
import playmusic.android.provider.VideoCacheContentProvider;

@RunWith(RobolectricTestRunner.class)
public class KeywordHistoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The keywords, newest first. */
    private String keywords() {
        // Sorting by _id DESC turns insertion order into newest-first, and an empty table yields
        // "" once the trailing space is trimmed.
        Cursor c = context.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(context, ProviderTable.SEARCH_KEYWORDS.path),
                new String[] {"keyword"}, null, null, "_id DESC");
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) {
            s.append(c.getString(0)).append(' ');
        }
        c.close();
        return s.toString().trim();
    }

    @Test
    public void keywordHistory() {
        int max = context.getResources().getInteger(IntegerValues.appsettings__max_search_keywords);
        // The loop is inclusive, so max + 1 keywords go in: with max 3, k0 to k3 are added and "k3
        // k2 k1" remain, with k0 dropped.
        for (int i = 0; i <= max; i++) {
            KeywordHistory.add(context, "k" + i);
        }
        String[] kept = keywords().split(" ");
        assertEquals(max, kept.length);
        assertEquals("k" + max, kept[0]);
        assertEquals("k1", kept[max - 1]);

        KeywordHistory.clear(context);
        assertEquals("", keywords());
    }

    @Test
    public void aKeywordEnteredAgainIsKeptOnce() {
        KeywordHistory.add(context, "rock");
        KeywordHistory.add(context, "rock");

        assertEquals("rock", keywords());
    }
}
