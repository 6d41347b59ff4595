/*
 * Binds the rows of a play queue cursor to small video item views. newView inflates the mini video
 * layout. bindView fills the thumbnail, title and length from the video_cache_* columns, looked up
 * by name, so the cursor must include them. Rows appear in the cursor's order.
 */
package playmusic.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;

/**
 * The rows of the play queue (table play_queue, in play order): thumbnail, title and length.
 */
public class PlayQueueAdapter extends CursorAdapter {
    private final ImageLoader imageLoader;

    public PlayQueueAdapter(Context context, Cursor cursor, ImageLoader imageLoader) {
        // Flags 0 means the adapter neither requeries nor watches the cursor; new data arrives
        // when the caller swaps in a new cursor.
        super(context, cursor, 0);
        this.imageLoader = imageLoader;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutRes.element_video_item_mini, parent, false);
    }

    /**
     * The duration is an int of seconds; formatElapsedTime shows 245 as "04:05".
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((NetworkImageView) view.findViewById(ViewIds.image_thumbnail)).setImageUrl(
                cursor.getString(cursor.getColumnIndex("video_cache_thumbnail_uri")), imageLoader);
        ((TextView) view.findViewById(ViewIds.text_title)).setText(
                cursor.getString(cursor.getColumnIndex("video_cache_title")));
        ((TextView) view.findViewById(ViewIds.text_duration)).setText(DateUtils.formatElapsedTime(
                cursor.getInt(cursor.getColumnIndex("video_cache_duration"))));
    }
}
