package playmusic.android.service;

import android.media.audiofx.Equalizer;
import android.os.Binder;

/** The binder of {@link MediaPlayerService}; the service runs in the caller's process. */
public class LocalBinder extends Binder {

    private final MediaPlayerService service;

    LocalBinder(MediaPlayerService service) {
        this.service = service;
    }

    /** Null when the device has no equalizer. */
    public Equalizer getEqualizer() {
        return service.equalizer;
    }

    public MediaPlayerInterface getMediaPlayerInterface() {
        return service.playbackListener;
    }
}
