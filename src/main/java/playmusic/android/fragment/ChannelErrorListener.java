/*
 * Handles a failed channel request. It shows a toast when the fragment is attached, or logs
 * otherwise, then ends the pull-to-refresh indicator and hides the activity spinner.
 */
package playmusic.android.fragment;

import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.playmusic.android.app.R;

class ChannelErrorListener implements Response.ErrorListener {
    final ChannelListFragment outer;

    ChannelErrorListener(ChannelListFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (outer.getActivity() != null)
            Toast.makeText(outer.getActivity(), R.string.error_request_channel_info, Toast.LENGTH_SHORT)
                    .show();
        else
            Log.d(ChannelListFragment.TAG, "onErrorResponse:getActivity() returned null");
        // Ends the refresh state even on failure, so the pull indicator does not stay visible.
        outer.listView.onRefreshComplete();

        SherlockFragmentActivity activity = outer.getSherlockActivity();
        // The activity may be gone after a late error, so the spinner is hidden only when it is
        // present.
        if (activity != null)
            activity.setSupportProgressBarIndeterminateVisibility(false);
    }
}
