/*
 * Handles a tap on an artist row by opening that artist's related videos. With useFragment set it
 * replaces the current screen, keeping the list on the back stack; otherwise it starts a separate
 * activity.
 */
package playmusic.android.fragment.browse;

import android.view.View;
import android.widget.AdapterView;

import com.app.resources.ViewIds;

import playmusic.android.activity.RelatedVideoActivity;
import playmusic.android.entity.Artist;
import playmusic.android.fragment.RelatedVideoFragment;

/** An artist row: the artist's videos, in the tab or in their own screen. */
class ArtistsItemClickListener implements AdapterView.OnItemClickListener {

	final ArtistsFragment fragment;

	ArtistsItemClickListener(ArtistsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Artist artist = fragment.adapter.getItem(position);
		// Reads the arguments without a null check, so the artists fragment must have been given
		// arguments.
		if (fragment.getArguments().getBoolean(ArtistsFragment.USE_FRAGMENT, false)) {
			// addToBackStack lets Back return to the artist list after the replace.
			fragment.getFragmentManager().beginTransaction()
					.addToBackStack(null)
					.replace(ViewIds.fragment, RelatedVideoFragment.newInstance(artist.name))
					.commit();
		} else {
			RelatedVideoActivity.startWithArtist(fragment.getActivity(), artist);
		}
	}

}
