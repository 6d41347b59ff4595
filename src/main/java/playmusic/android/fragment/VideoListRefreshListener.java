/*
 * Forwards a pull-to-refresh gesture to the fragment's refresh, which resets the offset to 1,
 * clears the adapter and requests the first page again.
 */
package playmusic.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final VideoListFragment fragment;

    VideoListRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refresh();
    }

}
