/*
 * Builds the rows of a song ranking from Track items. getView reuses convertView or inflates the
 * track row layout. It then fills the rank, the artwork fetched through the shared ImageLoader,
 * the title and the artist name.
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

import playmusic.android.entity.Track;

/** The rows of a song ranking: rank, artwork, title and artist. */
public class TrackAdapter extends ArrayAdapter<Track> {
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;

    public TrackAdapter(Context context, ImageLoader imageLoader) {
        // Resource 0 works because getView inflates its own layout and never calls super.getView.
        super(context, 0);
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the track layout, so only its contents are rewritten.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.element_track_item, parent, false);
        Track track = getItem(position);
        ((TextView) view.findViewById(ViewIds.text_rank)).setText(String.valueOf(track.rank));
        ((NetworkImageView) view.findViewById(ViewIds.image_thumbnail)).setImageUrl(track.imageUrl, imageLoader);
        ((TextView) view.findViewById(ViewIds.text_title)).setText(track.title);
        ((TextView) view.findViewById(ViewIds.text_artist_name)).setText(track.artistName);
        return view;
    }
}
