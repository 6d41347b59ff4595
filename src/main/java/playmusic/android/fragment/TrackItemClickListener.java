/*
 * Opens the videos related to the tapped track. With the USE_FRAGMENT argument set they open
 * inside the current tab; when it is false or absent, RelatedVideoActivity is started.
 */
package playmusic.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.resources.ViewIds;

import playmusic.android.activity.RelatedVideoActivity;
import playmusic.android.entity.Track;

/** A song row: the videos related to the song, in the tab or in their own screen. */
class TrackItemClickListener implements AdapterView.OnItemClickListener {

    final TrackListFragment fragment;

    TrackItemClickListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Track track = fragment.adapter.getItem(position);
        if (fragment.getArguments().getBoolean(TrackListFragment.USE_FRAGMENT, false)) {
            // Replaces whatever fills the ViewIds.fragment container of the manager that holds the
            // parent fragment. The step is added to the back stack so Back returns to this list.
            fragment.getParentFragment().getFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .replace(ViewIds.fragment, RelatedVideoFragment.newInstance(track.title, track.artistName))
                    .commit();
        } else {
            RelatedVideoActivity.startWithTitle(fragment.getActivity(), track);
        }
    }
}
