/*
 * Loads the next page when the list bottom shows: with 20 channels loaded, it requests start index
 * 21.
 */
package playmusic.android.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChannelLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final ChannelListFragment outer;

    ChannelLastItemListener(ChannelListFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onLastItemVisible() {
        ChannelListFragment.requestPage(outer, outer.adapter.getCount() + 1);
    }
}
