/*
 * Builds the results for the first site, choosing between a channel list and a filtered video
 * search according to the type radio group.
 */
package playmusic.android.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.app.resources.ViewIds;

/** YouTube: videos (with the filters) or channels. */
class PrimarySearchContent extends SearchContent {

    PrimarySearchContent(SearchFragment fragment) {
        super(fragment);
    }

    private boolean isChannelSearch() {
        return fragment.typeGroup.getCheckedRadioButtonId() == ViewIds.button_type_channel;
    }

    @Override
    void prepare() {
        fragment.typeGroup.setVisibility(View.VISIBLE);
        // Channel results take no filters, so the filter row is hidden while the channel button is
        // checked.
        fragment.filterLayout.setVisibility(isChannelSearch() ? View.GONE : View.VISIBLE);
    }

    @Override
    Fragment createFragment() {
        if (isChannelSearch()) {
            return ChannelListFragment.newInstanceUsing(query(), true);
        }
        return YoutubeVideoListFragment.newSearchVideos(query(), orderBy(), duration(), time());
    }
}
