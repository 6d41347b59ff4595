package playmusic.android.media;

import android.media.MediaPlayer;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * The metadata a MediaPlayer reports about its stream (MediaPlayer.getMetadata, which the SDK hides),
 * read through reflection. Keys as android.media.Metadata: 29 pause, 30 seek backward, 31 seek forward available.
 */
public class MediaMetadata {

    private static final String TAG = MediaMetadata.class.getSimpleName();

    private final Object metadata;

    private MediaMetadata(Object metadata) {
        this.metadata = metadata;
    }

    /** Null when the player gives no metadata. */
    public static MediaMetadata fromPlayer(MediaPlayer player, boolean updateOnly, boolean applyFilter) {
        try {
            Method getMetadata = MediaPlayer.class.getMethod("getMetadata", boolean.class, boolean.class);
            Object metadata = getMetadata.invoke(player, updateOnly, applyFilter);
            return metadata == null ? null : new MediaMetadata(metadata);
        } catch (Exception e) {
            Log.d(TAG, "getMetadata is not available", e);
            return null;
        }
    }

    public boolean has(int key) {
        return (Boolean) call("has", key);
    }

    public boolean getBoolean(int key) {
        return (Boolean) call("getBoolean", key);
    }

    private Object call(String name, int key) {
        try {
            return metadata.getClass().getMethod(name, int.class).invoke(metadata, key);
        } catch (Exception e) {
            throw new IllegalStateException(name + "(" + key + ")", e);
        }
    }
}
