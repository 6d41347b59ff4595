/*
 * Fills the info layout once from the Video parcel in the arguments; nothing updates it
 * afterwards.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import java.text.NumberFormat;

import playmusic.android.entity.Video;

/**
 * A video's details in the player: title, uploader, length, views, likes, date and description.
 */
public class VideoInfoFragment extends SherlockFragment {
    private static final String ARG_VIDEO = "video";

    public static VideoInfoFragment newInstance(Video video) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO, video);
        VideoInfoFragment fragment = new VideoInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_info, container, false);
        // The argument must be present, or reading its first field fails.
        Video video = getArguments().getParcelable(ARG_VIDEO);
        // The default locale's number format adds grouping, so 1234567 shows as 1,234,567 in an
        // English locale.
        NumberFormat numbers = NumberFormat.getInstance();
        setText(view, ViewIds.text_title, video.title);
        setText(view, ViewIds.text_author_name, video.authorName);
        // formatElapsedTime reads seconds: 245 shows as 4:05 and 3725 as 1:02:05.
        setText(view, ViewIds.text_duration, DateUtils.formatElapsedTime(video.duration));
        setText(view, ViewIds.text_view_count, numbers.format(video.viewCount));
        setText(view, ViewIds.text_num_likes, numbers.format(video.likeCount));
        // A missing date sets null text, leaving the field empty; otherwise the device's short
        // date format is used.
        setText(view, ViewIds.text_date, video.publishedAt == null ? null
                : DateFormat.getDateFormat(getActivity()).format(video.publishedAt));
        setText(view, ViewIds.text_summary, video.description);
        return view;
    }

    /**
     * Each id must exist in the layout as a TextView, or the cast or the call fails.
     */
    private static void setText(View view, int id, CharSequence text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
