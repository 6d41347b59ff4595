/*
 * Builds the rows of a channel list from Channel items. getView reuses convertView when the list
 * passes one and otherwise inflates the channel row layout. It then fills the thumbnail, which
 * NetworkImageView fetches through the shared ImageLoader, along with title, summary and video
 * count.
 */
package playmusic.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.entity.Channel;

/** The rows of a channel list: thumbnail, title, summary and number of videos. */
public class ChannelAdapter extends ArrayAdapter<Channel> {
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;

    public ChannelAdapter(Context context, ImageLoader imageLoader) {
        // Resource 0 works because getView inflates its own layout and never calls super.getView.
        super(context, 0);
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the right layout, so only its contents are rewritten.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.element_channel_item, parent, false);
        // The video count goes through String.valueOf because setText with an int would look up a
        // string resource.
        Channel channel = getItem(position);
        ((NetworkImageView) view.findViewById(ViewIds.image_thumbnail)).setImageUrl(channel.thumbnailUri, imageLoader);
        ((TextView) view.findViewById(ViewIds.text_title)).setText(channel.title);
        ((TextView) view.findViewById(ViewIds.text_summary)).setText(channel.summary);
        ((TextView) view.findViewById(ViewIds.text_video_count)).setText(String.valueOf(channel.videoCount));
        return view;
    }
}
