/*
 * Edits and tests the NicoNico login. Stored credentials prefill the fields. The test button
 * clears the old result, shows a progress bar and starts the login service with the typed values.
 * A local broadcast announcing completion hides the bar and shows success or failure. The receiver
 * is registered only between onResume and onPause, so only results arriving then are shown. The
 * other clickable view opens the sign-up page.
 */
package playmusic.android.fragment.nicovideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.IntentActions;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.service.VideoCacheIntentService;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.LoginCredentials;

/**
 * The NicoNico account: mail address and password, a login test through VideoCacheIntentService (which stores
 * the account when the login succeeds) with its result shown, and the sign-up page.
 */
public class NicovideoSettingsFragment extends BaseFragment implements View.OnClickListener {

    private EditText emailText;
    private EditText passwordText;
    private View progressBar;
    private TextView resultText;

    /**
     * Any result other than "success", including a missing extra, is shown as failure; calling
     * equals on the literal avoids a null check.
     */
    private final BroadcastReceiver loginCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            progressBar.setVisibility(View.GONE);
            resultText.setText("success".equals(intent.getStringExtra("result"))
                    ? R.string.login_test_success : R.string.login_test_failure);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nicovideo_settings, container, false);
        emailText = (EditText) view.findViewById(ViewIds.edittext_login_email_address);
        passwordText = (EditText) view.findViewById(ViewIds.edittext_password);
        progressBar = view.findViewById(ViewIds.progress_bar_login_test);
        resultText = (TextView) view.findViewById(ViewIds.text_login_test_result);
        view.findViewById(ViewIds.button_login_test).setOnClickListener(this);
        view.findViewById(ViewIds.text_nicovideo_sign_up).setOnClickListener(this);
        // Returns null when nothing is stored; the fields are then left empty.
        LoginCredentials credentials = AccountStorage.loadCredentials(getActivity());
        if (credentials != null) {
            emailText.setText(credentials.userId);
            passwordText.setText(credentials.password);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver never stays registered while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginCompleteReceiver,
                new IntentFilter(IntentActions.NICOVIDEO_LOGIN_COMPLETE));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginCompleteReceiver);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.button_login_test) {
            // Clears the previous outcome first so an old result isn't shown during the new test.
            resultText.setText(null);
            progressBar.setVisibility(View.VISIBLE);
            // The values are read at tap time, so edits made after the screen opened are what get
            // tested.
            getActivity().startService(VideoCacheIntentService.createLoginIntent(getActivity(),
                    emailText.getText().toString(), passwordText.getText().toString()));
        } else {
            // Any click that isn't the test button lands here; only the sign-up text has this
            // listener. It opens the URL from a string resource with ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.nicovideo_sign_up_url))));
        }
    }
}
