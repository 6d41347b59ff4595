/*
 * Turns a list of Video entries, plus at most one loaded native ad, into list rows of three view
 * types. getItemViewType maps every position to a row type using adRows and videoRows, and
 * getCount, getItem and getView all follow that mapping. When an ad is present it takes position
 * 0, and the videos follow in list order. The collapsed flag is set at construction for the mini
 * layout and cleared only by onMoreClicked; while it is set, it caps the video rows at
 * MINI_ROW_COUNT and adds a trailing more row. Video rows are bound with text, thumbnail and cache
 * status, and the ad row is filled from the ad's JSON content.
 */
package playmusic.android.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.inmobi.monetization.IMNative;
import com.playmusic.android.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import playmusic.android.entity.Video;

/**
 * The rows of a video list: a sponsored row on top once a native ad has loaded, then the videos (row tag
 * TAG_VIDEO holds the Video; the cache button's plain tag too). A mini list shows its first videos and a
 * "more" row that shows the rest.
 */
public class VideoAdapter extends BaseAdapter {
    private static final String TAG = VideoAdapter.class.getSimpleName();

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_MORE = 1;
    /**
     * Type values must stay within 0 to getViewTypeCount() - 1, because the list recycles views
     * per type; the three constants use 0, 1 and 2.
     */
    private static final int TYPE_NATIVE_AD = 2;

    /** Videos a mini list shows before its "more" row. */
    private static final int MINI_ROW_COUNT = 5;

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final int layoutResId;
    /**
     * Indexed by Video.cacheStatus, so every status a video carries must be a valid index into
     * this resource array.
     */
    private final String[] cacheStatusLabels;
    private final List<Video> videos = new ArrayList<Video>();
    private View.OnClickListener tagClickListener;
    private IMNative nativeAd;
    /**
     * Once onMoreClicked clears it, nothing in this class sets it back to true, and clear leaves
     * it as it is.
     */
    private boolean collapsed;

    public VideoAdapter(Context context, ImageLoader imageLoader, int layoutResId) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.layoutResId = layoutResId;
        this.cacheStatusLabels = context.getResources().getStringArray(R.array.video_cache_status);
        // Only the mini layout starts collapsed; any other layout shows every video and never a
        // more row.
        this.collapsed = layoutResId == LayoutRes.element_video_item_mini;
    }

    /** Appends a page of videos. */
    public void setVideos(List<Video> page) {
        // Adds to the videos already held rather than replacing them, so call clear first to start
        // a new list.
        videos.addAll(page);
        notifyDataSetChanged();
    }

    public void clear() {
        videos.clear();
        notifyDataSetChanged();
    }

    public void setTagClickListener(View.OnClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setNativeAd(IMNative nativeAd) {
        // Only stores the ad; the ad row appears the next time the list is refreshed, for example
        // by setVideos.
        this.nativeAd = nativeAd;
    }

    public void onMoreClicked() {
        collapsed = false;
        notifyDataSetChanged();
    }

    private int adRows() {
        return nativeAd != null ? 1 : 0;
    }

    private int videoRows() {
        // With 8 videos, a collapsed list gives min(8, 5) = 5 rows, and an expanded one gives all
        // 8.
        return collapsed ? Math.min(videos.size(), MINI_ROW_COUNT) : videos.size();
    }

    @Override
    public int getCount() {
        // The more row is counted only while collapsed and some videos stay hidden: with an ad and
        // 8 videos that is 1 + 5 + 1 = 7 rows, while with 5 videos it is 1 + 5 + 0 = 6, since
        // nothing is hidden.
        return adRows() + videoRows() + (collapsed && videos.size() > MINI_ROW_COUNT ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < adRows()) {
            return TYPE_NATIVE_AD;
        }
        // Positions are shifted past the ad row first: with an ad and 8 collapsed videos, position
        // 0 is the ad, 1 to 5 are videos 0 to 4, and 6 is the more row.
        return position - adRows() < videoRows() ? TYPE_VIDEO : TYPE_MORE;
    }

    @Override
    public Video getItem(int position) {
        // Returns null for the ad and more rows, so callers reading getItem at any position must
        // handle null.
        return getItemViewType(position) == TYPE_VIDEO ? videos.get(position - adRows()) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when the ad row appears ahead of
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
        case TYPE_NATIVE_AD:
            return getNativeAdView(convertView, parent);
        case TYPE_MORE:
            // A recycled view here is always a more row, because the list hands back only views of
            // the same type.
            View more = convertView != null ? convertView
                    : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            ((TextView) more.findViewById(android.R.id.text1)).setText(R.string.more);
            return more;
        default:
            return getVideoView(getItem(position), convertView, parent);
        }
    }

    private View getVideoView(Video video, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(layoutResId, parent, false);
        // The row keeps its Video under the TAG_VIDEO key, so a handler on the row can read which
        // video it shows.
        view.setTag(ViewIds.TAG_VIDEO, video);
        ((NetworkImageView) view.findViewById(ViewIds.image_thumbnail)).setImageUrl(video.thumbnailUri, imageLoader);
        setText(view, ViewIds.text_title, video.title);
        setText(view, ViewIds.text_author_name, video.authorName);
        setText(view, ViewIds.text_duration, DateUtils.formatElapsedTime(video.duration));
        setText(view, ViewIds.text_view_count, NumberFormat.getInstance().format(video.viewCount));
        // Only layouts that contain a cache button get the status label and listener; the button's
        // plain tag is the Video, so the one shared tagClickListener can tell rows apart.
        Button cacheButton = (Button) view.findViewById(ViewIds.button_cache);
        if (cacheButton != null) {
            cacheButton.setTag(video);
            cacheButton.setText(cacheStatusLabels[video.cacheStatus]);
            cacheButton.setOnClickListener(tagClickListener);
        }
        return view;
    }

    /**
     * Reached only for position 0 while nativeAd is not null, which getItemViewType ensures.
     */
    private View getNativeAdView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.element_video_item_native_ad, parent, false);
        try {
            // If the content is not JSON, the catch below skips the title, description and icon
            // binding.
            JSONObject content = new JSONObject(nativeAd.getContent());
            // optString gives an empty string for a missing key, so a missing title or description
            // shows no text.
            setText(view, ViewIds.text_native_ad_title, content.optString("title"));
            setText(view, ViewIds.text_native_ad_description, content.optString("description"));
            // Without an icon object, or without a url inside it, null is passed as the image URL.
            JSONObject icon = content.optJSONObject("icon");
            ((NetworkImageView) view.findViewById(ViewIds.image_native_ad_icon))
                    .setImageUrl(icon != null ? icon.optString("url", null) : null, imageLoader);
        } catch (JSONException e) {
            Log.w(TAG, "native ad content is not JSON", e);
        }
        // Runs after the try block, so the ad is attached to the row whether or not its content
        // parsed.
        nativeAd.attachToView((ViewGroup) view);
        return view;
    }

    /**
     * Skips ids the inflated layout does not contain, so one binding path serves layouts that omit
     * some of these views.
     */
    private static void setText(View row, int id, CharSequence text) {
        TextView textView = (TextView) row.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
