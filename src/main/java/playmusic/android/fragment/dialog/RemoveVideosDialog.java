/*
 * Asks before removing playlist members. On Remove it passes the member ids from the arguments to
 * PlaylistManager and shows a short toast; Cancel only closes the dialog.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resources.StringRes;
import com.playmusic.android.app.R;

import playmusic.android.util.PlaylistManager;

/** Confirms removing videos from a playlist (the videos stay cached). */
public class RemoveVideosDialog extends SherlockDialogFragment {

    /**
     * Argument key for the ids of the playlist rows to remove, as stored by newInstance.
     */
    public static final String ARG_PLAYLIST_MEMBER_IDS = "playlistsMemberIds";

    public static RemoveVideosDialog newInstance(long[] memberIds) {
        RemoveVideosDialog dialog = new RemoveVideosDialog();
        Bundle args = new Bundle();
        args.putLongArray(ARG_PLAYLIST_MEMBER_IDS, memberIds);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
            .setTitle(StringRes.remove_confirmation)
            .setPositiveButton(StringRes.remove, removeListener)
            .setNegativeButton(StringRes.cancel, null)
            .create();
    }

    /**
     * Created with the fragment, so it is already set when onCreateDialog runs. It reads the ids
     * from the arguments at click time and shows the toast only after removePlaylistMembers
     * returns.
     */
    private DialogInterface.OnClickListener removeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            PlaylistManager.removePlaylistMembers(getActivity(),
                    getArguments().getLongArray(ARG_PLAYLIST_MEMBER_IDS));
            Toast.makeText(getActivity(), R.string.videos_removed, Toast.LENGTH_SHORT).show();
        }
    };
}
