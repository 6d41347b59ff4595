package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.playmusic.android.app.R;

/**
 * Tells that the video site needs a login. Its buttons go to the activity, which implements
 * DialogInterface.OnClickListener: positive opens the login settings, negative the sign-up page.
 */
public class ErrorDialogFragment extends DialogFragment {

    public static ErrorDialogFragment newInstance() {
        return new ErrorDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) getActivity();
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.error_nicovideo_login_required)
                .setPositiveButton(R.string.button_nicovideo_login, listener)
                .setNegativeButton(R.string.button_nicovideo_sign_up, listener)
                .create();
    }
}
