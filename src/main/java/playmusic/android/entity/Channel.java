package playmusic.android.entity;

/** A channel of a video site, with the feed of its uploads. */
public class Channel extends Item {

    public String id;

    public String title;

    public String feedUrl;

    public String thumbnailUri;

    public String summary;

    public int videoCount;
}
