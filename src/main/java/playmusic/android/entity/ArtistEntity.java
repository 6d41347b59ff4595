package playmusic.android.entity;

/** An artist named by its name. */
public class ArtistEntity {

    public String name;
}
