package playmusic.android.entity;

/** A song named by its title and artist. */
public class SongEntity {

    public String title;

    public String artistName;
}
