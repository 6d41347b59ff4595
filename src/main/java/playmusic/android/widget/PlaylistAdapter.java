/*
 * Binds playlist cursor rows to list items. Each row shows the thumbnail, the name and the video
 * count. newView inflates the row and hooks the shared menu listener onto its menu button.
 * bindView tags the row with the playlist name and the button with the playlist _id, so a click
 * handler can read both from the views.
 */
package playmusic.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

/**
 * The rows of the playlists (table playlists): thumbnail, name and number of videos, and a menu button tagged
 * with the playlist's id (TAG_PLAYLIST_ID). The row itself carries the name (TAG_PLAYLIST_NAME).
 */
public class PlaylistAdapter extends CursorAdapter {
    private final ImageLoader imageLoader;
    /**
     * Set it before rows are created: newView attaches it only when a row is inflated, so recycled
     * rows keep whatever listener they got then.
     */
    private View.OnClickListener menuClickListener;

    public PlaylistAdapter(Context context, Cursor cursor, ImageLoader imageLoader) {
        super(context, cursor, 0);
        this.imageLoader = imageLoader;
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        this.menuClickListener = listener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.element_playlist_item, parent, false);
        view.findViewById(ViewIds.button_menu).setOnClickListener(menuClickListener);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("name"));
        // Tags are keyed by resource id, so the name on the row and the id on the button sit
        // beside any other tags without clashing.
        view.setTag(ViewIds.TAG_PLAYLIST_NAME, name);
        view.findViewById(ViewIds.button_menu).setTag(ViewIds.TAG_PLAYLIST_ID,
                cursor.getLong(cursor.getColumnIndex("_id")));
        ((NetworkImageView) view.findViewById(ViewIds.image_thumbnail)).setImageUrl(
                cursor.getString(cursor.getColumnIndex("thumbnail_uri")), imageLoader);
        ((TextView) view.findViewById(ViewIds.text_title)).setText(name);
        ((TextView) view.findViewById(ViewIds.text_video_count)).setText(
                String.valueOf(cursor.getInt(cursor.getColumnIndex("video_count"))));
    }
}
