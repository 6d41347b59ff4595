/*
 * Handles a failed track-list request for TrackListFragment by showing a short error toast and
 * turning off the action bar's indeterminate progress indicator that loadTracks turned on.
 */
package playmusic.android.fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.resources.StringRes;

class TrackErrorListener implements Response.ErrorListener {

    final TrackListFragment fragment;

    TrackErrorListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The response can arrive after the fragment has lost its activity, so the toast is shown
        // only while an activity exists; otherwise the failure is only logged.
        if (this.fragment.getActivity() != null) {
            Toast.makeText(this.fragment.getActivity(),
                    StringRes.error_request_track_list,
                    Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TrackListFragment.TAG,
                    "onErrorResponse: getActivity() returned null.");
        }
        if (this.fragment.getSherlockActivity() != null) {
            this.fragment.getSherlockActivity()
                    .setSupportProgressBarIndeterminateVisibility(false);
        }
    }

}
