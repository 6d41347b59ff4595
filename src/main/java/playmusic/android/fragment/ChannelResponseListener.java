/*
 * Volley success callback for ChannelListFragment's requests. It adds the page's channels to the
 * adapter, ends the list's refresh state and hides the action bar progress indicator.
 */
package playmusic.android.fragment;

import com.android.volley.Response;

import playmusic.android.entity.Entity;

/** Appends a page of channels. */
class ChannelResponseListener implements Response.Listener<Entity> {
    final ChannelListFragment outer;

    ChannelResponseListener(ChannelListFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onResponse(Entity response) {
        outer.adapter.addAll(response.channels);
        outer.listView.onRefreshComplete();
        outer.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
    }
}
