/*
 * Binds each cursor row of cached videos to a list row: CursorAdapter's getView calls newView to
 * inflate a row and bindView to fill it. The getView override then sets the check box after the
 * base class has bound the row, reading the check state from the parent ListView while check mode
 * is on. The menu and remove listeners are given to each row when it is inflated. The row id
 * placed on both buttons lets one shared listener tell which cached video was tapped.
 */
package playmusic.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.playmusic.android.app.R;

/**
 * The rows of the cached videos (table video_caches): thumbnail, title, uploader, length and file size, a
 * remove button and a menu button, both tagged with the row's id (R.id.TAG_VIDEO_CACHE_ID). In check mode a
 * check box shows whether the list has the row checked.
 */
public class VideoCacheAdapter extends CursorAdapter {
    private final ImageLoader imageLoader;
    private boolean checkMode;
    private View.OnClickListener menuClickListener;
    private View.OnClickListener secondaryClickListener;

    public VideoCacheAdapter(Context context, Cursor cursor, ImageLoader imageLoader) {
        // Flags 0 turns off automatic requery and content observing, so the owner must swap or
        // change the cursor itself to update the list.
        super(context, cursor, 0);
        this.imageLoader = imageLoader;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        // Rebinds the visible rows so their check boxes appear or hide at once.
        notifyDataSetChanged();
    }

    /**
     * Must be set before rows are inflated, as with setOnSecondaryClickListener: newView hands the
     * listener to each new row once, and recycled rows keep the one they got.
     */
    public void setOnMenuClickListener(View.OnClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setOnSecondaryClickListener(View.OnClickListener listener) {
        this.secondaryClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        // The parent must be a ListView; outside check mode the box is unchecked, so a recycled
        // row never shows an old check.
        checkBox.setChecked(checkMode && ((ListView) parent).isItemChecked(position));
        return view;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.element_video_cache_item, parent, false);
        view.findViewById(R.id.button_menu).setOnClickListener(menuClickListener);
        view.findViewById(R.id.button_remove).setOnClickListener(secondaryClickListener);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Boxed as Long because setTag takes an Object; the cursor must carry an _id column, like
        // every column read below.
        Long id = cursor.getLong(cursor.getColumnIndex("_id"));
        view.findViewById(R.id.button_menu).setTag(R.id.TAG_VIDEO_CACHE_ID, id);
        // Both buttons carry the same id under R.id.TAG_VIDEO_CACHE_ID. Below, video_duration is
        // read as seconds, since formatElapsedTime takes seconds (125 shows as 02:05), and
        // filesize is read as bytes for formatFileSize.
        view.findViewById(R.id.button_remove).setTag(R.id.TAG_VIDEO_CACHE_ID, id);
        ((NetworkImageView) view.findViewById(R.id.image_thumbnail)).setImageUrl(
                cursor.getString(cursor.getColumnIndex("thumbnail_uri")), imageLoader);
        ((TextView) view.findViewById(R.id.text_title)).setText(cursor.getString(cursor.getColumnIndex("title")));
        ((TextView) view.findViewById(R.id.text_author_name)).setText(
                cursor.getString(cursor.getColumnIndex("author_name")));
        ((TextView) view.findViewById(R.id.text_duration)).setText(
                DateUtils.formatElapsedTime(cursor.getLong(cursor.getColumnIndex("video_duration"))));
        ((TextView) view.findViewById(R.id.text_filesize)).setText(
                Formatter.formatFileSize(context, cursor.getLong(cursor.getColumnIndex("filesize"))));
    }
}
