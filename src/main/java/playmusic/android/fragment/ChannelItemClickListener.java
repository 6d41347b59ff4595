/*
 * Opens the video list for the tapped channel. With the fragment-use argument set, it pushes a
 * ChannelVideoListFragment into the parent fragment's manager; otherwise it starts
 * ChannelVideoListActivity.
 */
package playmusic.android.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.playmusic.android.app.R;

import playmusic.android.activity.ChannelVideoListActivity;
import playmusic.android.entity.Channel;

class ChannelItemClickListener implements
        AdapterView.OnItemClickListener {
    final ChannelListFragment outer;

    ChannelItemClickListener(ChannelListFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position includes the list's header views, so they are subtracted to index the
        // adapter; with one header, position 1 gives item 0.
        final int headerViewCount =
                outer.listView.getRefreshableView().getHeaderViewsCount();
        final Channel entity =
                outer.adapter.getItem(position - headerViewCount);

        if (outer.getArguments().getBoolean(ChannelListFragment.USE_FRAGMENT_ARG, false)) {
            ChannelVideoListFragment fragment = ChannelVideoListFragment
                    .createForChannel(entity);
            // Uses the parent fragment's manager, so this path needs a parent fragment; the back
            // stack entry lets Back return to the channels.
            outer.getParentFragment().getFragmentManager().beginTransaction().addToBackStack(
                    null).replace(R.id.fragment, fragment).commit();
        } else {
            if (outer.getActivity() != null) {
                ChannelVideoListActivity.start(outer.getActivity(), entity);
            } else {
                Log.d(ChannelListFragment.TAG, "onItemClick:getActivity() returned null");
            }
        }
    }
}
