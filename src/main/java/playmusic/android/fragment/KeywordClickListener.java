/*
 * Handles a tap on a row of the keyword-history dialog. It moves the dialog's cursor to the tapped
 * row, reads and trims its "keyword" column, and puts the keyword into the fragment's search view
 * with submit set to true.
 */
package playmusic.android.fragment;

import android.content.DialogInterface;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

class KeywordClickListener implements DialogInterface.OnClickListener {
    private final Cursor cursor;
    final SearchFragment searchFragment;

    KeywordClickListener(SearchFragment searchFragment, Cursor cursor) {
        this.searchFragment = searchFragment;
        this.cursor = cursor;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row index; if the cursor cannot move there, for example when it is
        // out of range, the tap is ignored.
        if (cursor.moveToPosition(which)) {
            String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
            if (keyword != null) {
                keyword = keyword.trim();
            }
            // Trimming turns a whitespace-only keyword into an empty string, so null, empty and
            // blank keywords are all dropped here.
            if (!TextUtils.isEmpty(keyword)) {
                if (searchFragment.searchView != null) {
                    searchFragment.searchView.setQuery(keyword, true);
                } else {
                    Log.w(SearchFragment.TAG, "mSearchView is null");
                }
            }
        }
    }
}
