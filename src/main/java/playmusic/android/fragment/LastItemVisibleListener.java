/*
 * Forwards the pull-to-refresh list's last-item-visible event to the fragment's loadMore, which
 * requests the page at its current nextOffset.
 */
package playmusic.android.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final VideoListFragment fragment;

    LastItemVisibleListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.loadMore();
    }

}
