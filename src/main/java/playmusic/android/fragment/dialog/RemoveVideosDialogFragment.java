/*
 * Asks before removing cached videos. On Remove it passes the cache ids from the arguments to
 * VideoCacheHelper.removeVideoCaches with true and shows a short toast; Cancel only closes the
 * dialog.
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

import playmusic.android.util.VideoCacheHelper;

/** Confirms removing cached videos: their records, files and playlist entries. */
public class RemoveVideosDialogFragment extends SherlockDialogFragment {

    /**
     * Argument key for the video cache ids; newInstance stores them and the listener reads them
     * back.
     */
    public static final String ARG_VIDEO_CACHE_IDS = "videoCacheIds";

    public static RemoveVideosDialogFragment newInstance(long[] videoCacheIds) {
        RemoveVideosDialogFragment dialog = new RemoveVideosDialogFragment();
        Bundle args = new Bundle();
        args.putLongArray(ARG_VIDEO_CACHE_IDS, videoCacheIds);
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
     * Assigned when the fragment is constructed, before onCreateDialog attaches it. It looks up
     * the ids through getArguments when tapped, and the toast follows the removal call.
     */
    private DialogInterface.OnClickListener removeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            VideoCacheHelper.removeVideoCaches(getActivity(),
                    getArguments().getLongArray(ARG_VIDEO_CACHE_IDS), true);
            Toast.makeText(getActivity(), R.string.videos_removed, Toast.LENGTH_SHORT).show();
        }
    };
}
