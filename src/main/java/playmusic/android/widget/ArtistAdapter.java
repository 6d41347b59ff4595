/*
 * Supplies the rows and sticky section headers of an artist list from Artist items. getView lets
 * ArrayAdapter inflate or recycle the row, then writes the artist's name. getHeaderView inflates
 * or reuses a header showing the initial, and getHeaderId makes neighbouring rows with equal
 * initials share one header.
 */
package playmusic.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.entity.Artist;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/** The artists list: one row per artist (its name), under a sticky header per initial. */
public class ArtistAdapter extends ArrayAdapter<Artist> implements StickyListHeadersAdapter {
    /**
     * The row's TextView id; super.getView writes the item's toString there, which getView then
     * replaces with the name.
     */
    private final int textViewResourceId;

    public ArtistAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(textViewResourceId)).setText(getItem(position).name);
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.element_artist_header, parent, false);
        ((TextView) view.findViewById(ViewIds.text_initial)).setText(getItem(position).initial);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Equal initial strings give equal hashes, so rows with the same initial fall under one
        // header.
        return getItem(position).initial.hashCode();
    }
}
