/*
 * Builds the most-popular video list with the ranking arguments and sets the ranking title once
 * its activity exists.
 */
package playmusic.android.fragment.browse;

import android.os.Bundle;

import playmusic.android.fragment.RankingFragment;
import playmusic.android.fragment.YoutubeVideoListFragment;

/** YouTube's ranking: the most popular music videos feed. */
public class VideoRankingFragment extends YoutubeVideoListFragment {

    public static VideoRankingFragment newInstance(boolean fromTopFragment) {
        VideoRankingFragment fragment = new VideoRankingFragment();
        // useFragment and setTitle are fixed to true here; only fromTopFragment varies.
        Bundle args = RankingFragment.rankingArguments(true, true, fromTopFragment);
        args.putInt(TYPE, TYPE_MOST_POPULAR);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated, as in the chart ranking.
        RankingFragment.updateTitle(this);
    }
}
