package playmusic.android.widget;

/** A video of a playlist: the member's id and the id of its cached video. */
public class PlaylistVideoItem {

    public long id;

    public long videoCacheId;
}
