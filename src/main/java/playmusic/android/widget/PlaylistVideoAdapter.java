/*
 * Binds a playlist's member rows into a drag-sortable list; DragSortCursorAdapter maps list
 * positions to cursor positions, so a drag shows at once. newView inflates the row and attaches
 * the shared menu listener to its button. bindView tags that button with a PlaylistVideoItem
 * (member _id and video_cache_id), the video_id string and the playlist_id, then fills thumbnail,
 * title and length. getView adds the row's list position, so a menu handler can find all it needs
 * in the button's tags.
 */
package playmusic.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.resources.ViewIds;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.playmusic.android.app.R;

/**
 * The rows of a playlist's videos (playlists_members with their cached videos, in play order): drag handle,
 * thumbnail, title and length, and a menu button tagged with the member (TAG_PLAYLIST_MEMBER_INFO), its video id,
 * playlist id and list position. Dragged rows are shown in their new order until the cursor is replaced.
 */
public class PlaylistVideoAdapter extends DragSortCursorAdapter {
    private final ImageLoader imageLoader;
    private View.OnClickListener menuClickListener;

    public PlaylistVideoAdapter(Context context, Cursor cursor, ImageLoader imageLoader) {
        super(context, cursor, 0);
        this.imageLoader = imageLoader;
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        this.menuClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView does the position mapping and calls newView or bindView; the position tag
        // is set here because bindView is not given a position, and it is the list position as
        // shown after any drag.
        View view = super.getView(position, convertView, parent);
        view.findViewById(ViewIds.button_menu).setTag(ViewIds.TAG_PLAYLIST_POSITION, position);
        return view;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.element_playlist_video_item, parent, false);
        // The listener is attached only when a row is inflated, so setMenuClickListener must come
        // before rows are created.
        view.findViewById(ViewIds.button_menu).setOnClickListener(menuClickListener);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // A new item per bind keeps a recycled row from carrying an earlier member's ids.
        PlaylistVideoItem item = new PlaylistVideoItem();
        item.id = cursor.getLong(cursor.getColumnIndex("_id"));
        item.videoCacheId = cursor.getLong(cursor.getColumnIndex("video_cache_id"));
        View menuButton = view.findViewById(ViewIds.button_menu);
        menuButton.setTag(ViewIds.TAG_PLAYLIST_MEMBER_INFO, item);
        menuButton.setTag(ViewIds.TAG_VIDEO_ID, cursor.getString(cursor.getColumnIndex("video_id")));
        menuButton.setTag(ViewIds.TAG_PLAYLIST_ID, cursor.getLong(cursor.getColumnIndex("playlist_id")));
        ((NetworkImageView) view.findViewById(ViewIds.image_thumbnail)).setImageUrl(
                cursor.getString(cursor.getColumnIndex("video_cache_thumbnail_uri")), imageLoader);
        ((TextView) view.findViewById(ViewIds.text_title)).setText(
                cursor.getString(cursor.getColumnIndex("video_cache_title")));
        ((TextView) view.findViewById(ViewIds.text_duration)).setText(
                DateUtils.formatElapsedTime(cursor.getLong(cursor.getColumnIndex("video_cache_duration"))));
    }
}
