/*
 * Replaces the adapter's contents with the loaded artists and turns off the activity's progress
 * indicator.
 */
package playmusic.android.fragment.browse;

import com.android.volley.Response.Listener;

import java.util.List;

import playmusic.android.entity.Artist;

/** The artist list arrived: shows it. */
class ArtistsResponseListener implements Listener<List<Artist>> {

	final ArtistsFragment fragment;

	ArtistsResponseListener(ArtistsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(List<Artist> artists) {
		// Clearing before addAll makes a repeated response replace the rows instead of appending
		// to them.
		fragment.adapter.clear();
		fragment.adapter.addAll(artists);
		// The activity is null once the fragment is detached; the indicator is only touched while
		// attached.
		if (fragment.getSherlockActivity() != null) {
			fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		}
	}

}
