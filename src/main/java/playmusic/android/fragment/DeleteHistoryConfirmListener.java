/*
 * Second step of deleting the search keywords. It acts only on the positive button, so negative or
 * neutral presses leave the history untouched.
 */
package playmusic.android.fragment;

import android.content.DialogInterface;

import playmusic.android.util.KeywordHistory;

/** Clears the keyword history when confirmed (the history loader then reloads). */
class DeleteHistoryConfirmListener implements DialogInterface.OnClickListener {
    final SearchFragment fragment;

    DeleteHistoryConfirmListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            KeywordHistory.clear(fragment.getActivity());
        }
    }
}
