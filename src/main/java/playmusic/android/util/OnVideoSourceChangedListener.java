package playmusic.android.util;

import playmusic.android.entity.VideoSource;

/** Told when the user picks another video site in a VideoSourceSelector. */
public interface OnVideoSourceChangedListener {
    void onVideoSourceChanged(VideoSource videoSource);
}
