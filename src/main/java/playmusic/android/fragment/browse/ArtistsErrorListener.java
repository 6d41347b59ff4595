/*
 * Volley error callback for the artist list request: it hides the progress indicator that
 * loadArtists turned on, then logs the failure with its exception.
 */
package playmusic.android.fragment.browse;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ArtistsErrorListener implements ErrorListener {

	final ArtistsFragment fragment;

	ArtistsErrorListener(ArtistsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		Log.w(ArtistsFragment.TAG, "onErrorResponse: failed to get artists", error);
	}

}
