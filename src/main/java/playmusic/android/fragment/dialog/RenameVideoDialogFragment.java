/*
 * Lets the user edit the title of one cached video. onCreateDialog reads the current title from
 * the video cache provider into a text field. The rename listener later saves whatever that field
 * holds.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resources.StringRes;

import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;
import playmusic.android.util.VideoCacheHelper;

/** Edits the title of a cached video. */
public class RenameVideoDialogFragment extends SherlockDialogFragment {

    public static final String ARG_VIDEO_CACHE_ID = "videoCacheId";

    /**
     * Shared between onCreateDialog, which creates and fills it, and the rename listener, which
     * reads it; it must exist before Rename is tapped.
     */
    EditText titleInput;

    public static RenameVideoDialogFragment newInstance(long videoCacheId) {
        RenameVideoDialogFragment dialog = new RenameVideoDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_VIDEO_CACHE_ID, videoCacheId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long videoCacheId = getArguments().getLong(ARG_VIDEO_CACHE_ID);
        // Appends the id to the table URI to address a single row and asks only for the title
        // column, so it is index 0 below.
        Cursor cursor = getActivity().getContentResolver().query(ContentUris.withAppendedId(
                VideoCacheContentProvider.getContentUri(getActivity(), VideoCacheTable.PATH), videoCacheId),
                new String[] {"title"}, null, null, null);
        titleInput = new EditText(getActivity());
        try {
            // When no row matches, the field stays empty and the rename still uses whatever is
            // typed.
            if (cursor.moveToFirst()) {
                titleInput.setText(cursor.getString(0));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading the title throws.
            cursor.close();
        }

        return new AlertDialog.Builder(getActivity())
            .setTitle(StringRes.enter_title)
            .setView(titleInput)
            .setPositiveButton(StringRes.rename, renameListener)
            .setNegativeButton(StringRes.cancel, null)
            .create();
    }

    private DialogInterface.OnClickListener renameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Saves the text exactly as entered, including an empty string.
            VideoCacheHelper.renameVideoCache(getActivity(), getArguments().getLong(ARG_VIDEO_CACHE_ID),
                    titleInput.getText().toString());
        }
    };
}
