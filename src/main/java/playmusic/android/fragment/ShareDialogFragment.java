/*
 * Shows a dialog with the title as heading and the URL as message. Its positive button sends
 * through an ACTION_SEND chooser, while Cancel has no listener and only closes the dialog.
 */
package playmusic.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.app.resources.StringRes;
import com.playmusic.android.app.R;

/**
 * Shares a video: shows its title and page address, and Share hands "title url" as plain text to the app the
 * user picks.
 */
public class ShareDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";

    /**
     * Both values are kept in the arguments so the dialog can be rebuilt after the fragment is
     * recreated.
     */
    public static ShareDialogFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setMessage(getArguments().getString(ARG_URL))
                .setPositiveButton(R.string.share, this)
                .setNegativeButton(StringRes.cancel, null)
                .create();
    }

    /**
     * Only the positive button is wired to this listener, so which needs no check.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String title = getArguments().getString(ARG_TITLE);
        // The title is both the subject and the start of the text; a title Song and a URL u give
        // the text "Song u".
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + " " + getArguments().getString(ARG_URL));
        // The chooser has the system ask for a target app each time instead of using a default.
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }
}
