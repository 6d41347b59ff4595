/*
 * Pull-to-refresh reloads from page 1 through loadFirstPage, which empties the adapter before
 * requesting.
 */
package playmusic.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ChannelListFragment outer;

    ChannelRefreshListener(ChannelListFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        outer.loadFirstPage();
    }
}
