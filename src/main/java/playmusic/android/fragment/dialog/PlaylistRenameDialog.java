/*
 * Lets the user rename one playlist. onCreateDialog reads the playlist's current name by id and
 * puts it into an editable field. The rename button reads the field, rejects an empty title, and
 * otherwise renames the playlist through PlaylistManager, reporting success or failure in a toast.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.PlaylistManager;

public class PlaylistRenameDialog extends SherlockDialogFragment {
    static final String TAG = PlaylistRenameDialog.class.getSimpleName();

    /**
     * Private key, so the id can only be set through newInstance.
     */
    private static final String ARG_PLAYLIST_ID = "playlistId";

    public static PlaylistRenameDialog newInstance(long playlistId) {
        PlaylistRenameDialog dialog = new PlaylistRenameDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        dialog.setArguments(args);
        return dialog;
    }

    EditText titleInput;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long playlistId = getArguments().getLong(ARG_PLAYLIST_ID);
        Uri baseUri = VideoCacheContentProvider.getContentUri(this.getActivity(), PlaylistTable.CONTENT_PATH);
        // The id goes both into the URI path and into the _id selection of the query below.
        Uri dataUri = ContentUris.withAppendedId(baseUri, playlistId);
        Log.d(TAG, "dataUri=" + dataUri);
        String[] params = { String.valueOf(playlistId) };
        Cursor cursor = getActivity().getContentResolver().query(dataUri, null, "_id = ?", params, null);
        String name;
        try {
            // Only the first row is read; its name prefills the input field.
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex("name"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(LayoutRes.dialog_playlist_rename, null);
        titleInput = (EditText) contentView.findViewById(ViewIds.edit_title);
        // Prefilled with the current name so the user edits it instead of retyping it.
        titleInput.setText(name);

        return new AlertDialog.Builder(getActivity())
        .setTitle(StringRes.enter_title)
        .setView(contentView)
        .setPositiveButton(StringRes.rename, renameListener)
        .setNegativeButton(StringRes.cancel, null)
        .setCancelable(true)
        .create();
    }

    private  DialogInterface.OnClickListener renameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            long playlistId = PlaylistRenameDialog.this.getArguments().getLong(ARG_PLAYLIST_ID);
            String playlistTitle = titleInput.getText().toString();
            // An empty title marks the field with an error and cancels the dialog, so nothing is
            // renamed.
            if (TextUtils.isEmpty(playlistTitle)) {
                titleInput.setError(PlaylistRenameDialog.this.getString(StringRes.enter_title));
                dialog.cancel();
            } else {
                try{
                    // The playlist id comes from the arguments and the new title from the field as
                    // typed.
                    PlaylistManager.renamePlaylist(PlaylistRenameDialog.this.getActivity(), playlistId, playlistTitle);
                    Toast.makeText(PlaylistRenameDialog.this.getActivity(), StringRes.playlist_renamed, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.w(TAG, "playlist rename failed.", e);
                    Toast.makeText(PlaylistRenameDialog.this.getActivity(), StringRes.error_rename_playlist, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
