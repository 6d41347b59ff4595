/*
 * Shows the filters without the type group and builds a RankingFragment keyword search; an empty
 * query there falls back to the ranking.
 */
package playmusic.android.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/** NicoNico: keyword search, with the filters. */
class TertiarySearchContent extends SearchContent {

    TertiarySearchContent(SearchFragment fragment) {
        super(fragment);
    }

    @Override
    void prepare() {
        fragment.typeGroup.setVisibility(View.GONE);
        fragment.filterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    Fragment createFragment() {
        return RankingFragment.newSearchInstance(query(), orderBy(), duration(), time());
    }
}
