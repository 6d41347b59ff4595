/*
 * Starts playback of the fragment's playlist at the tapped row: the list position is passed as the
 * playlist position, and the playlist id comes from the ARG_PLAYLIST_ID argument.
 */
package playmusic.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import playmusic.android.activity.VideoPlayActivity;

/** A playlist video row: plays the playlist from that row. */
class PlaylistVideoItemClickListener implements AdapterView.OnItemClickListener {

    final PlaylistVideoFragment fragment;

    PlaylistVideoItemClickListener(PlaylistVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoPlayActivity.startWithPlaylistPosition(fragment.getActivity(),
                fragment.getArguments().getLong(PlaylistVideoFragment.ARG_PLAYLIST_ID), position);
    }
}
