package playmusic.android.service;

import playmusic.android.entity.Video;

/** Told when the play queue moves to another item. */
public interface PlayQueueListener {

    void onPlayQueueItemChanged(long playlistId, int position, Video video);
}
