package playmusic.android.fragment;

import android.support.v4.app.Fragment;

/** What the search tab shows for one video site: its form (prepare) and its results for the query. */
abstract class SearchContent {
    /** The values of the form's spinners, in the order of their entries. */
    private static final String[] ORDERS = {VideoListFragment.SORT_RELEVANCE, VideoListFragment.SORT_PUBLISHED,
            VideoListFragment.SORT_VIEW_COUNT, VideoListFragment.SORT_RATING};
    private static final String[] TIMES = {VideoListFragment.TODAY, VideoListFragment.THIS_WEEK,
            VideoListFragment.THIS_MONTH, VideoListFragment.ALL_TIME};
    private static final String[] DURATIONS = {VideoListFragment.DURATION_SHORT, VideoListFragment.DURATION_MIDDLE,
            VideoListFragment.DURATION_LONG, VideoListFragment.DURATION_ALL};

    final SearchFragment fragment;

    SearchContent(SearchFragment fragment) {
        this.fragment = fragment;
    }

    abstract void prepare();

    abstract Fragment createFragment();

    String query() {
        return String.valueOf(fragment.searchView.getQuery());
    }

    String orderBy() {
        return ORDERS[fragment.sortBySpinner.getSelectedItemPosition()];
    }

    String time() {
        return TIMES[fragment.uploadDateSpinner.getSelectedItemPosition()];
    }

    String duration() {
        return DURATIONS[fragment.durationSpinner.getSelectedItemPosition()];
    }
}
