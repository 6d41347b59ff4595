package playmusic.android.nicovideo;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The video sites the app plays from, in registration order. */
public class HandlerRegistry {
    private static final HandlerRegistry INSTANCE = new HandlerRegistry();

    private final List<VideoSource> sources = new CopyOnWriteArrayList<VideoSource>();

    public static HandlerRegistry getInstance() {
        return INSTANCE;
    }

    /** Adds a source; one registered again under the same name takes the earlier one's place. */
    public synchronized void register(VideoSource source) {
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i).getName().equals(source.getName())) {
                sources.set(i, source);
                return;
            }
        }
        sources.add(source);
    }

    /** The first registered source that supports the video id, or null. */
    public VideoSource getSource(String videoId) {
        for (VideoSource source : sources) {
            if (source.isSupportedUrl(videoId)) {
                return source;
            }
        }
        return null;
    }

    /** The video's page on its site, or null when no source supports the id. */
    public Uri buildShareUri(String videoId) {
        VideoSource source = getSource(videoId);
        return source == null ? null : source.buildUri(videoId);
    }
}
