/*
 * Confirms and performs deletion of one or more playlists given by id. onCreateDialog looks up
 * their names with a single IN query and shows them under a confirmation text. The remove button
 * then reads the ids from the arguments again and deletes the playlists through PlaylistManager,
 * reporting success or failure in a toast.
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
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resources.StringRes;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.PlaylistManager;

public class PlaylistRemoveDialog extends SherlockDialogFragment {
    static final String TAG = PlaylistRemoveDialog.class.getSimpleName();

    public static final String ARG_PLAYLIST_IDS = "playlistIds";

    public static PlaylistRemoveDialog newInstance(long[] ids) {
        PlaylistRemoveDialog dialog = new PlaylistRemoveDialog();
        Bundle args = new Bundle();
        args.putLongArray(ARG_PLAYLIST_IDS, ids);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long[] playlistIds = getArguments().getLongArray(ARG_PLAYLIST_IDS);
        // With null or no ids nothing is shown: a toast asks the user to pick playlists,
        // setShowsDialog(false) stops the fragment from showing a dialog, and dismiss removes it;
        // only this path returns null.
        if (playlistIds == null || playlistIds.length == 0) {
            Toast.makeText(getActivity(), StringRes.select_playlist, Toast.LENGTH_SHORT).show();
            setShowsDialog(false);
            dismiss();
        } else {
            Uri uri = VideoCacheContentProvider.getContentUri(getActivity(), PlaylistTable.CONTENT_PATH);

            // One "?" per id keeps the ids bound: ids {3, 8} give "_id IN (?,?)" with params {"3",
            // "8"}.
            String[] placeholders = new String[playlistIds.length];
            String[] params = new String[playlistIds.length];
            for (int i = 0; i < playlistIds.length; i++) {
                placeholders[i] = "?";
                params[i] = String.valueOf(playlistIds[i]);
            }

            String where = BaseColumns._ID + " IN (" + TextUtils.join(",", placeholders) + ")";

            Cursor cursor = getActivity().getContentResolver().query(uri, null, where, params,  BaseColumns._ID);
            List<String> playlistNames = new ArrayList<String>();
            try {
                // A fresh cursor starts before its first row, so moveToNext alone walks every row.
                while (cursor.moveToNext()) {
                    playlistNames.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // The message is the confirmation text, a blank line, then one playlist name per line,
            // e.g. two playlists add two name lines below the text.
            StringBuilder message = new StringBuilder();
            message.append(this.getString(StringRes.remove_playlist_confirmation_message));
            message.append("\n\n");
            message.append(TextUtils.join("\n", playlistNames));

            return new AlertDialog.Builder(getActivity())
                .setTitle(StringRes.remove_confirmation)
                .setMessage(message.toString())
                .setPositiveButton(StringRes.remove, removeListener)
                .setNegativeButton(StringRes.cancel, null)
                .create();
        }
        return null;
    }

    private DialogInterface.OnClickListener removeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Ids are read from the arguments again, so the dialog needs no state of its own from
            // onCreateDialog.
            long[] playlistIds = getArguments().getLongArray(ARG_PLAYLIST_IDS);
            try {
                PlaylistManager.deletePlaylists(getActivity(), playlistIds);
                Toast.makeText(PlaylistRemoveDialog.this.getActivity(), StringRes.playlists_removed, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.w(TAG, "playlist remove failed", e);
                Toast.makeText(PlaylistRemoveDialog.this.getActivity(), StringRes.error_remove_playlists, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
