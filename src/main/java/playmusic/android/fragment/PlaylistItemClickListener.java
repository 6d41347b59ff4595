/*
 * Opens the videos of a tapped playlist row, either by swapping a PlaylistVideoFragment into the
 * same screen or by starting PlaylistVideoActivity. The choice comes from a flag in the owning
 * list fragment's arguments, and the row id serves as the playlist id.
 */
package playmusic.android.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.app.resources.ViewIds;

import playmusic.android.activity.PlaylistVideoActivity;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final PlaylistListFragment fragment;

    PlaylistItemClickListener(PlaylistListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(PlaylistListFragment.TAG, "onItemClick: id=" + id);

        // The name comes from the tapped row's view tag; if it is null, PlaylistVideoFragment
        // leaves the action bar title unchanged.
        String playlistName = (String) view.getTag(ViewIds.TAG_PLAYLIST_NAME);
        if (fragment.getArguments().getBoolean(PlaylistListFragment.ARG_USE_FRAGMENT, false)) {
            PlaylistVideoFragment playlistVideoFragment = PlaylistVideoFragment
                    .newInstance(id, playlistName);

            // Adding to the back stack lets Back return to the playlist list instead of leaving
            // the screen.
            fragment.getFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .replace(ViewIds.fragment, playlistVideoFragment)
                    .commit();
        } else {
            PlaylistVideoActivity.start(fragment.getActivity(), id, playlistName);
        }
    }
}
