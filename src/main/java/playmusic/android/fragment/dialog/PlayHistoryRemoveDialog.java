/*
 * Asks the user to confirm removing entries from the play history, listing the video titles of
 * those entries before anything is deleted. onCreateDialog reads the titles once with a single IN
 * query and closes the cursor right away. The positive button then reads the ids from the
 * arguments again and removes them through PlayHistoryUtil, reporting success or failure in a
 * toast.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import playmusic.android.provider.PlayHistoryContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.PlayHistoryUtil;

public class PlayHistoryRemoveDialog extends SherlockDialogFragment {
    static final String TAG = PlayHistoryRemoveDialog.class.getSimpleName();
    /**
     * Key for the long[] of play history row ids, stored by newInstance and read both when
     * building the dialog and when removing.
     */
    public static final String ARG_PLAY_HISTORY_IDS = "playHistoryIds";

    public static PlayHistoryRemoveDialog newInstance(long[] playHistoryIds) {
        PlayHistoryRemoveDialog dialog = new PlayHistoryRemoveDialog();
        Bundle args = new Bundle();
        args.putLongArray(ARG_PLAY_HISTORY_IDS, playHistoryIds);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long[] playHistoryIds = getArguments().getLongArray(ARG_PLAY_HISTORY_IDS);
        Uri uri = VideoCacheContentProvider.getContentUri(getActivity(), PlayHistoryContract.CONTENT_PATH);

        // Only the title column is needed to fill the confirmation list.
        String[] projection = { "video_title" };

        // One "?" per id keeps the ids as bound parameters: ids {5, 9} give the selection "_id IN
        // (?,?)" with params {"5", "9"}.
        String[] placeholders = new String[playHistoryIds.length];
        String[] params = new String[playHistoryIds.length];
        for (int i = 0; i < playHistoryIds.length; i++) {
            placeholders[i] = "?";
            params[i] = String.valueOf(playHistoryIds[i]);
        }

        String where = BaseColumns._ID + " IN (" + TextUtils.join(",", placeholders) + ")";
        // Sorted by _ID, so the titles appear in id order rather than in the order of the given
        // array.
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, where, params,  BaseColumns._ID);
        ArrayAdapter<String> videoListAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        try {
            // Rewinds to before the first row, so the loop's moveToNext visits every row from the
            // start.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                videoListAdapter.add(cursor.getString(cursor.getColumnIndex("video_title")));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent; the dialog attaches it through setView below.
        View contentView = inflater.inflate(LayoutRes.dialog_play_history_remove, null);
        ListView listView = (ListView) contentView.findViewById(ViewIds.listview);
        listView.setAdapter(videoListAdapter);

        return new AlertDialog.Builder(getActivity())
                .setTitle(StringRes.remove_confirmation)
                .setView(contentView)
                .setPositiveButton(StringRes.remove, removeListener)
                .setNegativeButton(StringRes.cancel, null)
                .create();
    }

    private DialogInterface.OnClickListener removeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The ids come from the arguments, which survive fragment recreation, rather than from
            // anything built in onCreateDialog.
            long[] playHistoryIds = getArguments().getLongArray(ARG_PLAY_HISTORY_IDS);
            try {
                PlayHistoryUtil.removeFromPlayHistory(getActivity(), playHistoryIds);
                Toast.makeText(PlayHistoryRemoveDialog.this.getActivity(), StringRes.videos_removed_from_history, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any failure is logged and only a generic error toast is shown.
                Log.w(TAG, "Play history remove failed", e);
                Toast.makeText(PlayHistoryRemoveDialog.this.getActivity(), StringRes.error_remove_videos_from_history, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
