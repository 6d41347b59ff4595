/*
 * Dialog button callback on the search screen. It ignores which button was pressed and always asks
 * the fragment to confirm deleting the keyword history.
 */
package playmusic.android.fragment;

import android.content.DialogInterface;

class DeleteHistoryClickListener implements DialogInterface.OnClickListener {
    final SearchFragment fragment;

    DeleteHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.confirmDeleteKeywordHistory();
    }
}
