package playmusic.android.fragment.browse;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Matches every request of the artists screen's queue, to cancel them all. */
class ArtistsRequestFilter implements RequestQueue.RequestFilter {

	final ArtistsFragment fragment;

	ArtistsRequestFilter(ArtistsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean apply(Request<?> request) {
		return true;
	}

}
