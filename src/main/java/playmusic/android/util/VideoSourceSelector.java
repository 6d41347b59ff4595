package playmusic.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.resources.ViewIds;

import playmusic.android.entity.VideoSource;

/**
 * The video-site selector of the search, related-videos and ranking screens: the radio group
 * segmented_control_video_sources with one button a site. The choice is kept in the preferences (one for the
 * ranking screens, one for the others) and told to the listener.
 */
public class VideoSourceSelector implements RadioGroup.OnCheckedChangeListener {
    private static final String PREF_VIDEO_SOURCE = "videoSource";
    private static final String PREF_RANKING_VIDEO_SOURCE = "rankingVideoSource";

    /** The buttons of the sites, in SourceTypes.IDS order. */
    private static final int[] BUTTONS = {ViewIds.button_source_youtube, ViewIds.button_source_dailymotion,
            ViewIds.button_source_nicovideo};

    private final SharedPreferences preferences;
    private final String preferenceKey;
    private RadioGroup group;
    private OnVideoSourceChangedListener listener;
    private VideoSource videoSource = new VideoSource();

    public VideoSourceSelector(Context context) {
        this(context, false);
    }

    public VideoSourceSelector(Context context, boolean rankingMode) {
        this.preferences = NetworkUtils.getPreferences(context);
        this.preferenceKey = rankingMode ? PREF_RANKING_VIDEO_SOURCE : PREF_VIDEO_SOURCE;
        this.videoSource.id = preferences.getString(preferenceKey, SourceTypes.YOUTUBE);
    }

    /** Binds the selector of the view: shows the current site and listens for another. */
    public void attachView(View view) {
        this.group = (RadioGroup) view.findViewById(ViewIds.segmented_control_video_sources);
        for (int i = 0; i < BUTTONS.length; i++) {
            if (SourceTypes.IDS[i].equals(videoSource.id)) {
                group.check(BUTTONS[i]);
                videoSource.name = String.valueOf(((RadioButton) group.findViewById(BUTTONS[i])).getText());
            }
        }
        group.setOnCheckedChangeListener(this);
    }

    public void setOnVideoSourceChangedListener(OnVideoSourceChangedListener listener) {
        this.listener = listener;
    }

    public VideoSource getSelectedVideoSource() {
        return videoSource;
    }

    public void release() {
        if (group != null) {
            group.setOnCheckedChangeListener(null);
            group = null;
        }
        listener = null;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i] == checkedId && !SourceTypes.IDS[i].equals(videoSource.id)) {
                VideoSource source = new VideoSource();
                source.id = SourceTypes.IDS[i];
                source.name = String.valueOf(((RadioButton) radioGroup.findViewById(checkedId)).getText());
                videoSource = source;
                preferences.edit().putString(preferenceKey, source.id).apply();
                if (listener != null) {
                    listener.onVideoSourceChanged(source);
                }
            }
        }
    }
}
