package playmusic.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The player's video surface (layout element_video_play_video_view); the service draws on its holder.
 */
public class VideoView extends SurfaceView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
