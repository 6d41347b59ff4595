/*
 * Asks for a playlist name and creates the playlist. Then, depending on the action in the
 * arguments, it either just confirms the creation or fills the new playlist with cached videos as
 * an add, copy or move. It can be opened on its own, with a list of videos, or with a Bundle
 * passed through from AddToPlaylistDialog, whose keys and action values it shares. The text field
 * is captured in onCreateDialog and read by the create button listener, which does all the work
 * and reports the outcome in a toast.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

import playmusic.android.util.PlaylistManager;

public class PlaylistCreateDialog extends SherlockDialogFragment {
    static final String TAG = PlaylistCreateDialog.class.getSimpleName();

    public static final String ARG_VIDEO_CACHE_IDS = "videoCacheIds";
    public static final String ARG_PLAYLIST_MEMBER_IDS = "playlistsMemberIds";
    public static final String ARG_ACTION = "action";

    /**
     * ACTION_CREATE is 0, the value Bundle.getInt returns for a missing key, so arguments with no
     * action behave as a plain create.
     */
    public static final int ACTION_CREATE = 0;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_COPY = 3;

    /**
     * Set in onCreateDialog and read in createListener, so the listener relies on the dialog
     * having been built first.
     */
    EditText nameInput;

    public static PlaylistCreateDialog newInstance() {
        PlaylistCreateDialog dialog = new PlaylistCreateDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ACTION, ACTION_CREATE);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Only cached video ids are given and no playlist members, so the result is a plain add into
     * the new playlist.
     */
    public static PlaylistCreateDialog newInstanceWithVideos(long[] videoIds) {
        PlaylistCreateDialog dialog = new PlaylistCreateDialog();
        Bundle args = new Bundle();
        args.putLongArray(ARG_VIDEO_CACHE_IDS, videoIds);
        args.putInt(ARG_ACTION, ACTION_ADD);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Takes the Bundle as is, for instance the arguments of AddToPlaylistDialog carrying the
     * action, the video ids and the member ids.
     */
    public static PlaylistCreateDialog newInstanceWithArgs(Bundle args) {
        PlaylistCreateDialog dialog = new PlaylistCreateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The inflated layout holds the name field and serves as the dialog body.
        View customTitle = inflater.inflate(LayoutRes.dialog_playlist_create, null);
        nameInput = (EditText) customTitle.findViewById(ViewIds.edit_playlist_name);

        return new AlertDialog.Builder(getActivity())
            .setTitle(StringRes.new_playlist)
            .setPositiveButton(StringRes.create, createListener)
            .setNegativeButton(StringRes.cancel, null)
            .setView(customTitle)
            .setCancelable(true)
            .create();
    }

    private DialogInterface.OnClickListener createListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String playlistName = nameInput.getText().toString();
            // An empty name only marks the field with an error message; no playlist is created and
            // no toast is shown.
            if (TextUtils.isEmpty(playlistName)) {
                nameInput.setError(PlaylistCreateDialog.this.getString(StringRes.enter_playlist_name));
            } else {
                int action = PlaylistCreateDialog.this.getArguments().getInt(ARG_ACTION);
                long[] videoCacheIds = PlaylistCreateDialog.this.getArguments().getLongArray(ARG_VIDEO_CACHE_IDS);
                long[] playlistsMemberIds = PlaylistCreateDialog.this.getArguments().getLongArray(ARG_PLAYLIST_MEMBER_IDS);
                try {
                    // The returned id of the new playlist is the target for the videos added
                    // below.
                    long playlistId = PlaylistManager.createPlaylist(PlaylistCreateDialog.this.getActivity(), playlistName);
                    if (action == ACTION_CREATE) {
                        Toast.makeText(PlaylistCreateDialog.this.getActivity(), StringRes.playlist_created, Toast.LENGTH_SHORT).show();
                    } else {
                        // For add, copy and move the videos go into the new playlist; a move then
                        // deletes the old member rows named in the arguments.
                        PlaylistManager.addVideosToPlaylist(PlaylistCreateDialog.this.getActivity(), playlistId, videoCacheIds);
                        if (action == ACTION_MOVE) {
                            PlaylistManager.removePlaylistMembers(PlaylistCreateDialog.this.getActivity(), playlistsMemberIds);
                        }
    
                        String message = null;
                        switch (action) {
                            case ACTION_ADD:
                                message = PlaylistCreateDialog.this.getString(StringRes.videos_added_to_playlist, playlistName);
                                break;
                            case ACTION_MOVE:
                                message = PlaylistCreateDialog.this.getString(StringRes.videos_moved_to_playlist, playlistName);
                                break;
                            case ACTION_COPY:
                                message = PlaylistCreateDialog.this.getString(StringRes.videos_copied_to_playlist, playlistName);
                                break;
                        }
    
                        Toast.makeText(PlaylistCreateDialog.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Playlist create failed", e);
                    String message = null;
                    switch (action) {
                        case ACTION_CREATE:
                            message = PlaylistCreateDialog.this.getString(StringRes.error_create_playlist);
                            break;
                        case ACTION_ADD:
                            message = PlaylistCreateDialog.this.getString(StringRes.error_add_to_playlist);
                            break;
                        case ACTION_MOVE:
                            message = PlaylistCreateDialog.this.getString(StringRes.error_move_to_playlist);
                            break;
                        case ACTION_COPY:
                            message = PlaylistCreateDialog.this.getString(StringRes.error_copy_to_playlist);
                            break;
                    }
                    Toast.makeText(PlaylistCreateDialog.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
