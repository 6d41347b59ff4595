/*
 * Shows the stored playlists as a pick list and puts a set of cached videos into the chosen one,
 * as a plain add, a copy, or a move that also deletes the source playlist members. The action and
 * both id arrays travel in the fragment arguments. onCreateDialog opens a cursor over all
 * playlists that backs the list and stays open until onDestroy closes it. Picking a row adds the
 * videos and reports the result in a toast. The positive button instead hands the same arguments
 * to PlaylistCreateDialog, so the videos go into a new playlist.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resources.StringRes;

import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.PlaylistManager;

public class AddToPlaylistDialog extends SherlockDialogFragment {
    static final String TAG = AddToPlaylistDialog.class.getSimpleName();

    /**
     * Cursor over every playlist ordered by _ID. It feeds the dialog list and is read again in
     * selectListener, so a row position in the list is the same row in the cursor.
     */
    Cursor playlistCursor;

    /**
     * These keys and the action values 1 to 3 equal those in PlaylistCreateDialog, which lets
     * newPlaylistListener pass this Bundle on unchanged.
     */
    public static final String ARG_VIDEO_CACHE_IDS = "videoCacheIds";
    public static final String ARG_PLAYLIST_MEMBER_IDS = "playlistsMemberIds";
    public static final String ARG_ACTION = "action";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_COPY = 3;

    /**
     * Plain add: no playlist member ids are stored, so nothing is removed afterwards.
     */
    public static AddToPlaylistDialog newInstance(long[] videoCacheIds) {
        return newInstanceWithAction(ACTION_ADD, videoCacheIds, null);
    }

    /**
     * playlistMemberIds are only read for ACTION_MOVE, where they name the rows to delete from
     * their old playlist once the videos have been added.
     */
    public static AddToPlaylistDialog newInstanceWithAction(
        int action, long[] videoCacheIds, long[] playlistMemberIds) {
        Bundle args = new Bundle();
        args.putInt(ARG_ACTION, action);
        args.putLongArray(ARG_VIDEO_CACHE_IDS, videoCacheIds);
        args.putLongArray(ARG_PLAYLIST_MEMBER_IDS, playlistMemberIds);
        AddToPlaylistDialog dialog = new AddToPlaylistDialog();
        dialog.setArguments(args);
		return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	public void onDestroy() {
    	super.onDestroy();
    	// The cursor is only created in onCreateDialog, so it is still null if no dialog was
    	// built.
    	if (playlistCursor != null) {
    		playlistCursor.close();
    	}
	}

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	Uri uri = VideoCacheContentProvider.getContentUri(getActivity(), PlaylistTable.CONTENT_PATH);
        playlistCursor = getActivity().getContentResolver()
            .query(uri, null, null, null,  BaseColumns._ID);
        return new AlertDialog.Builder(getActivity())
            .setTitle(StringRes.title_select_playlist)
            .setNegativeButton(StringRes.cancel, cancelListener)
            .setPositiveButton(StringRes.new_playlist, newPlaylistListener)
            .setCursor(playlistCursor, selectListener, "name")
            .setCancelable(true)
            .create();
    }

    private DialogInterface.OnClickListener cancelListener = null;
    private DialogInterface.OnClickListener newPlaylistListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The whole argument Bundle is forwarded, so for example ACTION_MOVE with its video
            // and member ids reaches PlaylistCreateDialog intact and the new playlist gets the
            // same move.
            android.os.Bundle args = AddToPlaylistDialog.this.getArguments();
			DialogFragment fragment = PlaylistCreateDialog.newInstanceWithArgs(args);
            fragment.show(AddToPlaylistDialog.this.getActivity().getSupportFragmentManager(), "create");
        }
    };

    private DialogInterface.OnClickListener selectListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String message = null;
            // which is the tapped row index; moving the shared cursor there yields that playlist's
            // _id and name.
            if(playlistCursor.moveToPosition(which)) {
                int action = AddToPlaylistDialog.this.getArguments().getInt(ARG_ACTION);
                long[] videoCacheIds = AddToPlaylistDialog.this.getArguments().getLongArray(ARG_VIDEO_CACHE_IDS);
                long[] playlistsMemberIds = AddToPlaylistDialog.this.getArguments().getLongArray(ARG_PLAYLIST_MEMBER_IDS);
                long playlistId = playlistCursor.getLong(playlistCursor.getColumnIndex(BaseColumns._ID));
                String playlistName = playlistCursor.getString(playlistCursor.getColumnIndex("name"));

                try {
                    // Videos are added before any removal, so if the add throws during a move, no
                    // member has been deleted yet.
                    PlaylistManager.addVideosToPlaylist(AddToPlaylistDialog.this.getActivity(), playlistId, videoCacheIds);
                    // Add and copy differ only in the toast text; only a move deletes the original
                    // member rows.
                    if (action == AddToPlaylistDialog.ACTION_MOVE) {
                        PlaylistManager.removePlaylistMembers(AddToPlaylistDialog.this.getActivity(), playlistsMemberIds);
                    }

                    switch (action) {
                        case ACTION_ADD:
                            message = AddToPlaylistDialog.this.getString(StringRes.videos_added_to_playlist, playlistName);
                            break;
                        case ACTION_MOVE:
                            message = AddToPlaylistDialog.this.getString(StringRes.videos_moved_to_playlist, playlistName);
                            break;
                        case ACTION_COPY:
                            message = AddToPlaylistDialog.this.getString(StringRes.videos_copied_to_playlist, playlistName);
                            break;
                    }
                    Toast.makeText(AddToPlaylistDialog.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.w(TAG, "Adding to playlist failed.", e);
                    switch (action) {
                        case ACTION_ADD:
                            message = AddToPlaylistDialog.this.getString(StringRes.error_add_to_playlist);
                            break;
                        case ACTION_MOVE:
                            message = AddToPlaylistDialog.this.getString(StringRes.error_move_to_playlist);
                            break;
                        case ACTION_COPY:
                            message = AddToPlaylistDialog.this.getString(StringRes.error_copy_to_playlist);
                            break;
                    }
                    Toast.makeText(AddToPlaylistDialog.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
