/*
 * Refills the track adapter from a response, dropping ranking tracks outside the chosen block of
 * 50, and then hides the progress spinner.
 */
package playmusic.android.fragment;

import android.os.Bundle;

import com.android.volley.Response;

import java.util.List;

import playmusic.android.entity.Track;

/** The ranking arrived: lists its songs (of a country's ranking, those of the chosen range of 50 ranks). */
class TrackResponseListener implements Response.Listener<List<Track>> {

    final TrackListFragment fragment;

    TrackResponseListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(List<Track> tracks) {
        Bundle args = fragment.getArguments();
        int rankRange = args.getInt(TrackListFragment.RANK_RANGE, TrackListFragment.RANGE_1_TO_50);
        fragment.adapter.clear();
        for (Track track : tracks) {
            // Other types keep every track. For TYPE_RANK, the block (rank − 1) / 50 + 1 must
            // equal RANK_RANGE: rank 50 gives 1, and rank 73 gives 72 / 50 + 1 = 2.
            if (args.getInt(TrackListFragment.TYPE) != TrackListFragment.TYPE_RANK
                    || (track.rank - 1) / 50 + 1 == rankRange) {
                fragment.adapter.add(track);
            }
        }
        // The fragment may already be detached when the response arrives.
        if (fragment.getSherlockActivity() != null) {
            fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        }
    }
}
