package playmusic.android.entity;

/** A song of a ranking. */
public class Track extends SongEntity {

    public int rank;

    public String imageUrl;
}
