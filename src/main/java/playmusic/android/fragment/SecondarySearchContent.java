/*
 * Shows the filters without the type group and builds a GenreFragment search from the query and
 * the sort, duration and time spinners.
 */
package playmusic.android.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/** Dailymotion: its music genre, with the filters. */
class SecondarySearchContent extends SearchContent {

    SecondarySearchContent(SearchFragment fragment) {
        super(fragment);
    }

    @Override
    void prepare() {
        fragment.typeGroup.setVisibility(View.GONE);
        fragment.filterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    Fragment createFragment() {
        return GenreFragment.newSearchInstance(query(), orderBy(), duration(), time());
    }
}
