/*
 * Builds the genre list with the common ranking arguments plus a view-count sort order. It updates
 * the ranking title once its activity exists.
 */
package playmusic.android.fragment.browse;

import android.os.Bundle;

import playmusic.android.fragment.GenreFragment;
import playmusic.android.fragment.RankingFragment;

/** Dailymotion's music chart: the most viewed videos of the music genre. */
public class ChartRankingFragment extends GenreFragment {

    public static ChartRankingFragment newInstance(boolean useFragment, boolean setTitle, boolean fromTopFragment) {
        ChartRankingFragment fragment = new ChartRankingFragment();
        // The useFragment, setTitle and fromTopFragment flags go into the shared ranking bundle;
        // ORDER_BY is added on top of it.
        Bundle args = RankingFragment.rankingArguments(useFragment, setTitle, fromTopFragment);
        args.putString(ORDER_BY, SORT_VIEW_COUNT);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after super so the base setup has run before the title is set.
        RankingFragment.updateTitle(this);
    }
}
