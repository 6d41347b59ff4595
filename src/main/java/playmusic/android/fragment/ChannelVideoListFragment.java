/*
 * A YoutubeVideoListFragment for one channel. createForChannel packs the channel's id, title and
 * feed URL, plus TYPE_CHANNEL, into the arguments. After the superclass builds the view,
 * onCreateView sets the action bar title to the channel name.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;

import playmusic.android.entity.Channel;

/**
 * チャンネルの動画リストを表示するFragment。
 */
public class ChannelVideoListFragment extends YoutubeVideoListFragment {

    public static final String CHANNEL_NAME_ARG = "channelName";

    /**
     * Use this factory, since onCreateView reads the channel name from arguments it sets.
     */
    public static ChannelVideoListFragment createForChannel(Channel entity) {
        final ChannelVideoListFragment fragment =
                new ChannelVideoListFragment();
        final Bundle args = new Bundle();
        args.putInt("type", TYPE_CHANNEL);
        args.putString("channelId", entity.id);
        args.putString(CHANNEL_NAME_ARG, entity.title);
        args.putString("feedLinkUrl", entity.feedUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The superclass builds the view first; only the title is applied here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        String channelName = this.getArguments().getString(CHANNEL_NAME_ARG);
        // Needs an attached activity whose support action bar is present.
        ActionBar bar = this.getSherlockActivity().getSupportActionBar();
        bar.setTitle(channelName);
        return view;
    }

    @Override
    public String getPageName() {
        return "ChannelVideoList";
    }
}
