/*
 * A plain notice about saving without Wi-Fi; its one button only closes it.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resources.StringRes;
import com.playmusic.android.app.R;

/** Warns that a video is being saved without Wi-Fi. */
public class NetworkErrorDialogFragment extends SherlockDialogFragment {

    public static NetworkErrorDialogFragment newInstance() {
        return new NetworkErrorDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
            .setMessage(R.string.warning_not_wifi)
            .setPositiveButton(StringRes.ok, null)
            .create();
    }
}
